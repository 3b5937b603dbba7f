/*
 * Checks under Robolectric that AppCompatResources resolves the build's own resources: the primary
 * colour as a ColorStateList and the launcher mipmap as a bitmap drawable.
 */
package appcompat.resources;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import com.dravorio.myflutterframe.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AppCompatResourcesTest {

    @Test
    public void loadsAColourAndADrawableOfTheBuild() {
        Context context = RuntimeEnvironment.getApplication();
        ColorStateList colour = AppCompatResources.getColorStateList(context, R.color.colorPrimary);
        assertEquals(0xFF3F51B5, colour.getDefaultColor());
        Drawable drawable = AppCompatResources.getDrawable(context, R.mipmap.ic_launcher);
        assertNotNull(drawable);
        // The cast fails if the icon resolves to a drawable that is not a bitmap, such as an
        // adaptive icon; 48 px is the width expected at the runner's default density.
        assertEquals(48, ((BitmapDrawable) drawable).getBitmap().getWidth());
    }
}
