/*
 * Integer id constants. coke_debug is assigned in the static block, so it is not a compile-time
 * constant.
 */
package app.resources2;

// Boolean resource ids.

public final class ConfigResourceIds {
  public static final int abc_action_bar_embed_tabs=0x7f050001;
  public static final int abc_allow_stacked_button_bar=0x7f050002;
  public static final int abc_config_actionMenuItemAllCaps=0x7f050003;
  public static final int coke_debug;

  static {
    coke_debug=0x7f050006;
  }
}
