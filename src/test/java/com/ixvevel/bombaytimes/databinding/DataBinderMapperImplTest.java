/*
 * Checks that every layout in the data-binding mapper's table inflates and binds. It reads the
 * mapper's private static layoutIdToCode table by reflection and inflates each layout the way it
 * is used: as a content view, as an attached <merge>, or detached and then bound. checkViews then
 * walks each binding's public view fields, following included bindings recursively. Layouts that
 * accept variable id 1 also get a NewsItemViewModel built from the cached top-news featured story
 * and must show its headline. Faults are collected rather than thrown, so one run reports every
 * broken layout at once.
 */
package com.ixvevel.bombaytimes.databinding;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ixvevel.bombaytimes.DataBinderMapperImpl;
import com.ixvevel.bombaytimes.activity.MainActivity;
import com.ixvevel.bombaytimes.app.AppConfig;
import com.ixvevel.bombaytimes.model.Sections;
import com.ixvevel.bombaytimes.testing.AppTestBase;
import com.ixvevel.bombaytimes.viewmodel.NewsItemViewModel;
import com.library.managers.FeedManager;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;

public class DataBinderMapperImplTest extends AppTestBase {

    /** Every public final view or included binding, down the binding's own classes, is present and of its declared type. */
    private static void checkViews(ViewDataBinding binding, String where, List<String> faults) throws Exception {
        // The walk climbs from the concrete binding class up to, but not into, ViewDataBinding, so
        // fields of both the generated implementation and its abstract binding class are checked
        // while the base class's own fields are not.
        for (Class<?> c = binding.getClass(); c != ViewDataBinding.class; c = c.getSuperclass()) {
            for (Field f : c.getDeclaredFields()) {
                int m = f.getModifiers();
                boolean bound = View.class.isAssignableFrom(f.getType()) || ViewDataBinding.class.isAssignableFrom(f.getType());
                // Only public, final, non-static fields typed as a View or a nested binding count;
                // every other field is skipped.
                if (!Modifier.isPublic(m) || !Modifier.isFinal(m) || Modifier.isStatic(m) || !bound) {
                    continue;
                }
                Object value = f.get(binding);
                // isInstance is false for null as well as for a wrong type, so a view the layout
                // failed to supply is recorded too, as "layoutname.field is null".
                if (!f.getType().isInstance(value)) {
                    faults.add(where + "." + f.getName() + " is " + value);
                } else if (value instanceof ViewDataBinding) {
                    // Included bindings are checked with a dotted path, so a fault deep inside
                    // reads like "outer.include.view is null".
                    checkViews((ViewDataBinding) value, where + "." + f.getName(), faults);
                }
            }
        }
    }

    @Test
    public void everyMappedLayoutBindsWithAllItsViews() throws Exception {
        // Row layouts are bound to a top-news story the way the home screen binds it.
        MainActivity home = launchToHome();
        // The top-news feed loads asynchronously, and the cast and getFeatured() on the next lines
        // need it already cached.
        waitUntil("top news", () -> FeedManager.getInstance().getDataObjectFromLocalCache(AppConfig.topNewsUrl) != null);
        Sections top = (Sections) FeedManager.getInstance().getDataObjectFromLocalCache(AppConfig.topNewsUrl);
        // One view model, built once, is bound into every layout that takes variable 1.
        NewsItemViewModel row = new NewsItemViewModel(home, 0, top.getFeatured(), "Home");

        // A plain AppCompatActivity hosts every layout, so activity layouts are shown without
        // starting the app's own activities.
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        LayoutInflater inflater = activity.getLayoutInflater();
        FrameLayout parent = new FrameLayout(activity);

        // Keys of this static table are layout resource ids, and its size is the number of layouts
        // the mapper knows, so the loop visits each mapped layout exactly once.
        Field codesField = DataBinderMapperImpl.class.getDeclaredField("layoutIdToCode");
        codesField.setAccessible(true);
        SparseIntArray codes = (SparseIntArray) codesField.get(null);
        List<String> faults = new ArrayList<>();
        for (int i = 0; i < codes.size(); i++) {
            int layout = codes.keyAt(i);
            String name = activity.getResources().getResourceEntryName(layout);
            try {
                ViewDataBinding binding;
                // Activity layouts and overflow_dialog become the host's content view, each one
                // replacing the previous.
                if (name.startsWith("activity_") || name.equals("overflow_dialog")) {
                    binding = DataBindingUtil.setContentView(activity, layout);
                } else if (name.equals("view_detail_bottom_toolbar")) {
                    // a <merge> layout: its roots join the parent
                    parent.removeAllViews();
                    binding = DataBindingUtil.inflate(inflater, layout, parent, true);
                } else {
                    // Other layouts inflate detached, with the parent supplying only layout
                    // params, and bind() wraps the already inflated view.
                    binding = DataBindingUtil.bind(inflater.inflate(layout, parent, false));
                }
                checkViews(binding, name, faults);
                // setVariable returns false when the layout has no variable with id 1, so only
                // layouts that take the row model are bound and checked for its headline.
                if (binding.setVariable(1, row)) {
                    // Applies the variable at once, so the texts read on the next line already
                    // reflect it.
                    binding.executePendingBindings();
                    if (!texts(binding.getRoot()).contains(row.getHeadLine())) {
                        faults.add(name + " shows " + texts(binding.getRoot()));
                    }
                }
                // Idling the main looper runs work posted by this layout before the next layout is
                // inflated.
                shadowOf(Looper.getMainLooper()).idle();
            } catch (Exception | Error e) {
                faults.add(name + ": " + e);
            }
        }
        // The table must hold exactly 67 layouts, so adding or removing a bound layout means
        // changing this number.
        assertEquals(67, codes.size());
        // Joining the faults gives one message listing every failure; the empty string is expected
        // only when none were recorded.
        assertEquals("", String.join("\n", faults));
    }
}
