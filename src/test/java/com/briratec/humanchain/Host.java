package com.briratec.humanchain;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Service;
import android.content.ComponentName;
import android.content.Intent;
import android.content.ServiceConnection;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import org.robolectric.RuntimeEnvironment;

import com.blankj.utilcode.util.SPUtils;
import com.briratec.humanchain.config.UserConfig;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import javax.imageio.ImageIO;

import standin.BackendStandIn;

/**
 * Plays the parts of Android that Robolectric leaves to the test: the user's answers to the
 * permission prompts, delivering the binders of the services that the app binds, launching the
 * launcher activity and following the activities it starts.
 */
public final class Host {
    private Host() {
    }

    private static BackendStandIn backend;

    /**
     * Starts the backend stand-in once and points the app's API host and the Aliyun downloader's
     * VOD service at it. Each test starts as a fresh install: blankj's SPUtils keeps the "rrl"
     * preferences of an earlier test's application and UserConfig keeps its signed-in user, so
     * both are cleared here.
     */
    public static BackendStandIn backend() {
        SPUtils.getInstance("rrl").clear();
        UserConfig.logOut();
        if (backend == null) {
            backend = BackendStandIn.start();
            System.setProperty("humanchain.api", backend.baseUrl());
            System.setProperty("humanchain.apk", backend.baseUrl() + BackendStandIn.APK);
            System.setProperty("aliyun.vod.endpoint", backend.baseUrl() + "vod");
        }
        return backend;
    }

    /** Runs the main looper until the condition holds, as the app's requests come back. */
    public static void await(BooleanSupplier condition) {
        // Ten seconds of real time, since the app's HTTP threads answer in real time.
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out; latest toast: " + toastText());
            }
            // The app's clock moves on with the wait, so delayed posts come due as on a phone.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            try {
                // The real sleep lets background threads deliver their answers between looper
                // passes.
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Taps a view that a person can see and hit, and lets the main looper run what the tap posted. */
    public static void click(View view) {
        // Refuses views that are hidden or not laid out, since a person could not hit them.
        if (!view.isShown() || view.getWidth() == 0 || view.getHeight() == 0) {
            throw new AssertionError("not tappable: " + (view.getId() == View.NO_ID
                    ? view.toString() : view.getResources().getResourceEntryName(view.getId()))
                    + " (" + view.getWidth() + "x" + view.getHeight() + ", shown " + view.isShown() + ")");
        }
        // A person taps no faster than the app's double-tap guard (DoubleClickUtils, 500 ms of
        // real time) lets through.
        long wait = lastTap + 600 - System.currentTimeMillis();
        // 600 ms after the previous tap leaves 100 ms of margin over the 500 ms guard.
        if (wait > 0) {
            try {
                Thread.sleep(wait);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        view.performClick();
        // Taken after the click, so the next tap waits from when this one landed.
        lastTap = System.currentTimeMillis();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static long lastTap;

    /** The text of the latest toast, whether it was made with a text or with a view. */
    public static String toastText() {
        // For a toast built from a view the text is null, so the view's first visible text is
        // used.
        String text = ShadowToast.getTextOfLatestToast();
        Toast toast = ShadowToast.getLatestToast();
        if (text == null && toast != null && toast.getView() != null) {
            List<String> texts = visibleTexts(toast.getView());
            text = texts.isEmpty() ? null : texts.get(0);
        }
        return text;
    }

    /** Signs in through the sign-in screen with a password, as a user does. */
    public static void signIn(String phone, String password) {
        org.robolectric.android.controller.ActivityController<?> controller = Robolectric.buildActivity(
                com.briratec.humanchain.modle.mine.logins.SignInAct.class,
                new Intent(app(), com.briratec.humanchain.modle.mine.logins.SignInAct.class)).setup();
        Activity screen = (Activity) controller.get();
        click(screen.findViewById(R.id.tv_change_login_method));
        ((TextView) screen.findViewById(R.id.et_phone)).setText(phone);
        ((TextView) screen.findViewById(R.id.et_pwd)).setText(password);
        click(screen.findViewById(R.id.btn_button));
        // Signing in counts as done once the screen finishes itself.
        await(screen::isFinishing);
        // A finished screen is stopped and destroyed, as on a phone.
        controller.pause().stop().destroy();
    }

    public static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /** The user grants the permissions that the manifest asks for. */
    public static void grantPermissions() {
        shadowOf(app()).grantPermissions(
                "android.permission.READ_PHONE_STATE",
                "android.permission.WRITE_EXTERNAL_STORAGE",
                "android.permission.ACCESS_FINE_LOCATION");
    }

    /** Creates each service that the app bound and hands its binder to the app's connection. */
    public static void connectServices() {
        ShadowApplication application = shadowOf(app());
        // Each started service's binder is handed to every bound connection.
        List<ServiceConnection> connections = application.getBoundServiceConnections();
        List<Intent> started = new ArrayList<>();
        // Draining the queue means a later call only sees services started since this one.
        for (Intent intent; (intent = application.getNextStartedService()) != null; ) {
            started.add(intent);
        }
        for (Intent intent : started) {
            try {
                @SuppressWarnings("unchecked")
                Class<? extends Service> type =
                        (Class<? extends Service>) Class.forName(intent.getComponent().getClassName());
                Service service = Robolectric.buildService(type, intent).create().get();
                for (ServiceConnection connection : connections) {
                    connection.onServiceConnected(intent.getComponent(), service.onBind(intent));
                }
            } catch (ClassNotFoundException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    /** The user picks a picture in the gallery the screen opened: a small PNG behind a content address. */
    public static void pickPicture(Activity screen) throws IOException {
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        // A 40x40 RGB image, all black since a new BufferedImage is zero-filled.
        ImageIO.write(new BufferedImage(40, 40, BufferedImage.TYPE_INT_RGB), "png", png);
        // nanoTime makes each pick's address unique, so registrations never collide.
        Uri picture = Uri.parse("content://media/external/images/media/" + System.nanoTime());
        shadowOf(app().getContentResolver()).registerInputStream(picture, new ByteArrayInputStream(png.toByteArray()));
        // The pick answers the latest activity the screen started, which is taken as the gallery
        // request.
        shadowOf(screen).receiveResult(shadowOf(screen).getNextStartedActivity(), Activity.RESULT_OK,
                new Intent().setData(picture));
    }

    /** Starts the activity that the manifest names for the launcher, as the home screen does. */
    public static Activity launch() {
        Intent intent = app().getPackageManager().getLaunchIntentForPackage(app().getPackageName());
        return start(intent);
    }

    /** Creates, starts and resumes the activity that the intent names. */
    @SuppressWarnings("unchecked")
    public static Activity start(Intent intent) {
        try {
            Class<? extends Activity> type =
                    (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
            return Robolectric.buildActivity(type, intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Lets the clock run, then starts the activity that the given one started, if any. */
    public static Activity follow(Activity from, Duration wait) {
        // Advances the app clock, so the start delays posted by the activity come due.
        shadowOf(Looper.getMainLooper()).idleFor(wait);
        Intent next = shadowOf(from).getNextStartedActivity();
        // Returns null when the activity started nothing.
        return next == null ? null : start(next);
    }

    /** Draws the activity's window into a PNG file. */
    public static void screenshot(Activity activity, String file) throws IOException {
        View root = activity.getWindow().getDecorView();
        // The window is laid out at a fixed 480x800, whatever the display reports.
        int width = 480;
        int height = 800;
        root.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, width, height);
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    /** The texts of the visible text views, in layout order. */
    public static List<String> visibleTexts(View view) {
        List<String> texts = new ArrayList<>();
        // A view that is not VISIBLE hides its whole subtree, children included.
        if (view.getVisibility() != View.VISIBLE) {
            return texts;
        }
        // Empty texts are left out.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                texts.addAll(visibleTexts(group.getChildAt(i)));
            }
        }
        return texts;
    }

    /** Whether a toast with this text was shown since the test began, made with a text or a view. */
    public static boolean toasted(String text) {
        // A toast built from a view is not found by its text, so the shown toasts' views are
        // searched too.
        if (ShadowToast.showedToast(text)) {
            return true;
        }
        for (Toast toast : shadowOf(app()).getShownToasts()) {
            if (toast.getView() != null && visibleTexts(toast.getView()).contains(text)) {
                return true;
            }
        }
        return false;
    }
}
