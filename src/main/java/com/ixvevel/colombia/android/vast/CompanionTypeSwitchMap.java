/*
 * Holds a static table from each VastCompanionResource.Type ordinal to a case number,
 * STATIC_RESOURCE to 1, HTML_RESOURCE to 2 and IFRAME_RESOURCE to 3, so code can switch on these
 * numbers; any other type keeps 0.
 */
package com.ixvevel.colombia.android.vast;

final class CompanionTypeSwitchMap
{

    CompanionTypeSwitchMap()
    {
    }

    static final int $SwitchMap$com$til$colombia$android$vast$VastCompanionResource$Type[];

    static 
    {
        // Sized from values() so every ordinal has a slot.
        $SwitchMap$com$til$colombia$android$vast$VastCompanionResource$Type = new int[com.ixvevel.colombia.android.vast.VastCompanionResource.Type.values().length];
        try
        {
            // Each entry is set in its own try, so a missing constant, reported as
            // NoSuchFieldError, leaves only that slot at 0 and the rest still filled.
            $SwitchMap$com$til$colombia$android$vast$VastCompanionResource$Type[com.ixvevel.colombia.android.vast.VastCompanionResource.Type.STATIC_RESOURCE.ordinal()] = 1;
        }
        catch (NoSuchFieldError ignored)
        {
        }
        try
        {
            $SwitchMap$com$til$colombia$android$vast$VastCompanionResource$Type[com.ixvevel.colombia.android.vast.VastCompanionResource.Type.HTML_RESOURCE.ordinal()] = 2;
        }
        catch (NoSuchFieldError ignored)
        {
        }
        try
        {
            $SwitchMap$com$til$colombia$android$vast$VastCompanionResource$Type[com.ixvevel.colombia.android.vast.VastCompanionResource.Type.IFRAME_RESOURCE.ordinal()] = 3;
        }
        catch (NoSuchFieldError ignored)
        {
        }
    }
}
