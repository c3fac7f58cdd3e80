/*
 * The app's host for a run on this machine (a stand-in for an Android device): Robolectric plays Android.
 * It starts the API server stand-in, points the app at it, creates the application and the manifest's
 * launcher activity, runs the main looper, starts each activity the app asks for (what Android would do),
 * and prints which screen is in front and its visible texts.
 *
 *   mvn -B -q -pl app test -Dtest=AppHost -Dsurefire.failIfNoSpecifiedTests=false [-Dapphost.seconds=5]
 */
package apphost;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import org.robolectric.RuntimeEnvironment;
import apiserver.ApiServer;
import java.time.Duration;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class AppHost {
  static {
    ApiServer.ensureStarted();
    System.setProperty("garnevan.server.host", "127.0.0.1");
  }

  private Activity front;

  @Test
  public void run() {
    Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
        .setPackage(RuntimeEnvironment.getApplication().getPackageName());
    List<ResolveInfo> found = RuntimeEnvironment.getApplication().getPackageManager()
        .queryIntentActivities(main, 0);
    main.setClassName(found.get(0).activityInfo.packageName, found.get(0).activityInfo.name);
    start(main);
    long seconds = Long.getLong("apphost.seconds", 5);
    for (long s = 0; s < seconds * 10; s++) {
      shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
      Intent next = shadowOf(RuntimeEnvironment.getApplication())
          .getNextStartedActivity();
      if (next != null) start(next);
    }
    print();
  }

  /** Starts an activity as Android would: created, started, resumed and shown. */
  @SuppressWarnings("unchecked")
  private void start(Intent intent) {
    try {
      Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
      ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, intent).setup();
      front = controller.get();
    } catch (ClassNotFoundException e) {
      throw new IllegalStateException(e);
    }
  }

  private void print() {
    System.out.println("Screen in front: " + front.getClass().getName());
    Dialog dialog = ShadowDialog.getLatestDialog();
    if (dialog != null && dialog.isShowing()) {
      System.out.println("Dialog in front: " + dialog.getClass().getName());
      texts(dialog.getWindow().getDecorView());
    } else {
      texts(front.getWindow().getDecorView());
    }
  }

  private void texts(View view) {
    if (view.getVisibility() != View.VISIBLE) return;
    if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
      System.out.println("  " + ((TextView) view).getText());
    }
    if (view instanceof ViewGroup) {
      for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) texts(((ViewGroup) view).getChildAt(i));
    }
  }
}
