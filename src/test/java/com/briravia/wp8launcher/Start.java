/*
 * Starts one activity of the app and records its screen. It registers the apps given in -Dapps,
 * resolves the activity named by -Dstart (or the HOME activity), adds the -Dextras, builds it and
 * idles the looper. It then prints the visible texts and renders the screen, or a showing dialog
 * in its place, to a PNG at display size. NATIVE graphics mode makes the draw produce real pixels.
 */
package com.briravia.wp8launcher;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPackageManager;

/**
 * The start: does the host's part. It resolves the activity from the manifest (the HOME one, or
 * -Dstart=.Name with -Dextras=key=value,...), installs the launchable apps of
 * -Dapps=Label=package/.Activity,..., lets the main looper run, prints the texts on the
 * screen and writes target/start-Name.png.
 * Run: mvn -B test -Dtest=Start [-Dstart=.MoreAct] [-Dextras=extral_page=1] [-Dapps=Mail=com.example.mail/.MailAct]
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {
    @Test
    public void start() throws Exception {
        ShadowPackageManager pm = shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
        // The default "" splits into a single empty entry, which has no '=' and is skipped. The
        // limit 2 keeps any later '=' in the component part.
        for (String app : System.getProperty("apps", "").split(",")) {
            String[] la = app.split("=", 2);
            if (la.length < 2)
                continue;
            // A short form such as "com.example.mail/.MailAct" expands to
            // com.example.mail.MailAct.
            ComponentName component = ComponentName.unflattenFromString(la[1]);
            pm.addActivityIfNotPresent(component).nonLocalizedLabel = la[0];
            IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
            filter.addCategory(Intent.CATEGORY_LAUNCHER);
            pm.addIntentFilterForActivity(component, filter);
        }
        String name = System.getProperty("start", "");
        Intent intent;
        // Without -Dstart, the manifest's HOME activity is the one started.
        if (name.isEmpty()) {
            intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_HOME);
            ResolveInfo home = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(intent, 0);
            name = home.activityInfo.name;
        } else if (name.startsWith(".")) {
            // ".MoreAct" becomes com.briravia.wp8launcher.MoreAct.
            name = "com.briravia.wp8launcher" + name;
        }
        // The HOME intent served only to resolve a name. The activity is then started by an
        // explicit intent.
        intent = new Intent().setClassName(RuntimeEnvironment.getApplication(), name);
        for (String pair : System.getProperty("extras", "").split(",")) {
            String[] kv = pair.split("=", 2);
            if (kv.length < 2)
                continue;
            // Values made only of digits, with an optional minus sign, become int extras, so
            // "extral_page=1" puts the int 1. Every other value is put as a string.
            if (kv[1].matches("-?\\d+"))
                intent.putExtra(kv[0], Integer.parseInt(kv[1]));
            else
                intent.putExtra(kv[0], kv[1]);
        }
        Activity activity = Robolectric.buildActivity(Class.forName(name).asSubclass(Activity.class), intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        View screen = activity.getWindow().getDecorView();
        // A showing dialog covers the activity, so its window is printed and drawn instead.
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing())
            screen = dialog.getWindow().getDecorView();
        print(screen);
        int width = activity.getResources().getDisplayMetrics().widthPixels;
        int height = activity.getResources().getDisplayMetrics().heightPixels;
        // The decor view is measured and laid out at exactly the display size, so the draw below
        // has bounds to paint into.
        screen.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        screen.layout(0, 0, width, height);
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        // Only the simple class name is kept: com.briravia.wp8launcher.MoreAct gives
        // target/start-MoreAct.png.
        String file = "target/start-" + name.substring(name.lastIndexOf('.') + 1) + ".png";
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screen written to " + file);
    }

    /**
     * Walks the tree depth first, printing each non-empty TextView, which includes buttons and
     * edit fields. A view that is GONE or INVISIBLE is skipped with its whole subtree.
     */
    private static void print(View view) {
        if (view.getVisibility() != View.VISIBLE)
            return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0)
            System.out.println("| " + ((TextView) view).getText());
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
                print(((ViewGroup) view).getChildAt(i));
    }
}
