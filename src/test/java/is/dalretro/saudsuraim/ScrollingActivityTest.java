/*
 * Robolectric tests that drive ScrollingActivity against the one binder a real AudioPlayerService
 * returns, registered so the activity's bindService receives that same instance. Each test
 * launches through a helper that runs setup and then drains the main looper, so queued callbacks
 * have run before anything is checked. Assertions compare three views of one state: the activity's
 * views, the binder's fields, and the "setting" shared preferences. Track ends and progress are
 * driven by advancing the main looper's clock, and the @After step destroys whatever activity a
 * test left running.
 */
package is.dalretro.saudsuraim;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.content.res.AssetFileDescriptor;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.android.gms.ads.formats.UnifiedNativeAdView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.lang.reflect.Field;
import java.time.Duration;

/**
 * The jobs, each through ScrollingActivity launched with AudioPlayerService bound as Android
 * binds it. The host's player reports every track as one minute long.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1000dp")
public class ScrollingActivityTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private ActivityController<ScrollingActivity> controller;
    private ScrollingActivity activity;
    /**
     * Kept so a test can destroy the service and check that the progress thread stops with it.
     */
    private ServiceController<AudioPlayerService> service;
    private AudioPlayerServiceBinder binder;

    @Before
    public void bindServiceAsAndroidWould() {
        // MediaInfo(60000, 0) gives every data source a 60000 ms duration and no preparation
        // delay, which is why a playing track shows "01:00" and why finishTrack advances 61 s.
        ShadowMediaPlayer.setMediaInfoProvider(dataSource -> new ShadowMediaPlayer.MediaInfo(60000, 0));
        // Maps each descriptor to a string of its offset, so two data sources are equal only when
        // their offsets match; the raw-resource check after the play click relies on this.
        DataSource.setFileDescriptorTransform((fd, offset) -> "offset " + offset);
        service = Robolectric.buildService(AudioPlayerService.class).create();
        // AudioPlayerService.onBind ignores its intent and returns its single binder field, so
        // passing null is enough.
        binder = (AudioPlayerServiceBinder) service.get().onBind(null);
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, AudioPlayerService.class), binder);
    }

    @After
    public void destroy() {
        // Tests that destroy the activity themselves set controller to null, so it is not torn
        // down twice.
        if (controller != null) {
            controller.pause().stop().destroy();
        }
    }

    private void launch() {
        controller = Robolectric.buildActivity(ScrollingActivity.class).setup();
        activity = controller.get();
        // Runs posted work such as the service connection callback and the ads' no-fill reports
        // before any assertion.
        idle();
    }

    private void launch(int lastplay, boolean shuffle, int repeat) {
        // commit writes synchronously, so the activity reads these values during its own create;
        // lastplay is a 0-based index, so 66 restores "67. Al Mulk".
        prefs().edit().putInt("lastplay", lastplay).putBoolean("shuffle", shuffle).putInt("repeat", repeat).commit();
        launch();
    }

    private SharedPreferences prefs() {
        return app.getSharedPreferences("setting", Context.MODE_PRIVATE);
    }

    private void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void finishTrack() {
        // 61 s passes the 60000 ms duration, so the completion callback and whatever it posts have
        // run by the time this returns.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
    }

    private void click(int id) {
        activity.findViewById(id).performClick();
        idle();
    }

    private String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    private String text(int id) {
        return text(activity.getWindow().getDecorView(), id);
    }

    private int icon(int id) {
        // The resource id the drawable was created from, which lets icons be compared by id.
        return shadowOf(((ImageView) activity.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    private View row(int position) {
        // Returns null for a row that is not laid out, so only rows on screen can be read; the
        // h1000dp qualifier gives a tall screen.
        return activity.recyclerView.findViewHolderForAdapterPosition(position).itemView;
    }

    private int activeRow() {
        return ((AudioDataAdapter) activity.recyclerView.getAdapter()).getActiveIndex();
    }

    private Notification notification() {
        // Returns null when nothing is posted under this id, which the exit test uses to show the
        // notification was cancelled.
        return shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getNotification(2727);
    }

    private long interstitialAsks() {
        // InterstitialAd.show() only writes this warning under the tag "Ads", so the count equals
        // the number of show calls.
        return ShadowLog.getLogsForTag("Ads").stream().filter(log -> log.msg.startsWith("Interstitial not shown")).count();
    }

    /**
     * Playing means five places agree: binder state, title view, adapter's active row, the pause
     * icon, and the notification text.
     */
    private void assertPlaying(int index) {
        AudioData entry = activity.audioDatas.get(index);
        assertTrue(binder.isPlaying());
        assertSame(entry, binder.getAudioPlaying());
        assertEquals(entry.getTitle(), text(R.id.surah_name));
        assertEquals(index, activeRow());
        assertEquals(R.drawable.baseline_pause_24, icon(R.id.play));
        assertEquals(entry.getTitle(), notification().extras.getCharSequence(Notification.EXTRA_TEXT).toString());
    }

    @Test
    public void startShowsTheListAndHandsItToTheService() {
        launch();
        assertEquals("Surah Player", activity.getSupportActionBar().getTitle().toString());
        assertEquals(114, activity.recyclerView.getAdapter().getItemCount());
        View first = row(0);
        assertEquals("1. Al Fatihah", text(first, R.id.title));
        assertEquals("7 ayat", text(first, R.id.text_ayat));
        // Before anything plays, the row and full_time show the entry's own length (41000 ms gives
        // "00:41"), not the player's 60000 ms.
        assertEquals("00:41", text(first, R.id.text_dur));
        assertEquals("The Opening", text(first, R.id.translation));
        // The active row shows the playing icon and colour; the others alternate.
        assertEquals(View.VISIBLE, first.findViewById(R.id.image_playing).getVisibility());
        assertEquals(View.GONE, row(1).findViewById(R.id.image_playing).getVisibility());
        assertEquals(app.getColor(R.color.color_active), ((ColorDrawable) first.getBackground()).getColor());
        assertEquals(app.getColor(R.color.color_odd), ((ColorDrawable) row(1).getBackground()).getColor());
        assertEquals(app.getColor(R.color.color_white), ((ColorDrawable) row(2).getBackground()).getColor());

        assertEquals("1. Al Fatihah", text(R.id.surah_name));
        assertEquals("00:41", text(R.id.full_time));
        assertEquals(R.drawable.baseline_shuffle_white_24, icon(R.id.shuffle));
        assertEquals(R.drawable.baseline_repeat_white_24, icon(R.id.repeat_btn));
        assertSame(activity.audioDatas, binder.getAudioDatas());
        assertSame(activity.audioDatas.get(0), binder.getAudioPlaying());
        assertTrue(binder.getListeners().contains(activity));
        // The splash screen is started on top of the list rather than before it.
        assertEquals(SplashScreen.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void startRestoresTheSettingsAndEntry67PlaysItsOwnAudio() {
        // Repeat mode 2 is repeat-all, shown by baseline_repeat_24, the same icon the repeat cycle
        // test expects for mode 2.
        launch(66, true, 2);
        assertEquals("67. Al Mulk", text(R.id.surah_name));
        assertEquals("35:18", text(R.id.full_time));
        assertEquals(66, activeRow());
        LinearLayoutManager layout = (LinearLayoutManager) activity.recyclerView.getLayoutManager();
        // The list scrolls so the restored row is among the visible positions.
        assertTrue(layout.findFirstVisibleItemPosition() <= 66 && 66 <= layout.findLastVisibleItemPosition());
        assertEquals(R.drawable.baseline_shuffle_24, icon(R.id.shuffle));
        assertEquals(R.drawable.baseline_repeat_24, icon(R.id.repeat_btn));
        assertTrue(binder.isShuffle());
        assertEquals(2, binder.getRepeatMode());

        click(R.id.play);
        AssetFileDescriptor own = app.getResources().openRawResourceFd(R.raw.a_067);
        // Both sides go through the offset transform, so equality means the player opened a_067
        // and not another raw resource.
        assertEquals(DataSource.toDataSource(own.getFileDescriptor(), own.getStartOffset(), own.getLength()),
                shadowOf(binder.getMediaPlayer()).getDataSource());
    }

    @Test
    public void splashScreenFinishesByItself() {
        ActivityController<SplashScreen> splash = Robolectric.buildActivity(SplashScreen.class).setup();
        assertFalse(splash.get().isFinishing());
        // Advancing exactly SPLASH_MILLIS runs the delayed finish posted in onCreate.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(SplashScreen.SPLASH_MILLIS));
        assertTrue(splash.get().isFinishing());
    }

    @Test
    public void tappingARowPlaysIt() {
        launch();
        row(2).performClick();
        idle();
        assertPlaying(2);
        assertEquals("01:00", text(R.id.full_time));
        // The tapped row's index is saved, so a later launch restores it.
        assertEquals(2, prefs().getInt("lastplay", -1));
    }

    @Test
    public void playButtonPlaysTheRestoredEntryThenPausesAndResumes() {
        launch(4, false, 0);
        click(R.id.play);
        assertPlaying(4);
        click(R.id.play);
        assertFalse(binder.isPlaying());
        assertEquals(R.drawable.baseline_play_arrow_24, icon(R.id.play));
        click(R.id.play);
        assertPlaying(4);
    }

    @Test
    public void nextAndPreviousWrapAtBothEnds() {
        // 113 is the last of 114 entries: next wraps to 0, and prev from 0 wraps back to 113.
        launch(113, false, 0);
        click(R.id.next);
        assertPlaying(0);
        click(R.id.prev);
        assertPlaying(113);
    }

    @Test
    public void shuffleToggles() {
        launch();
        click(R.id.shuffle);
        assertEquals(R.drawable.baseline_shuffle_24, icon(R.id.shuffle));
        assertEquals(app.getString(R.string.shuffle_on), ShadowToast.getTextOfLatestToast());
        assertTrue(prefs().getBoolean("shuffle", false));
        assertTrue(binder.isShuffle());
        click(R.id.shuffle);
        assertEquals(R.drawable.baseline_shuffle_white_24, icon(R.id.shuffle));
        assertEquals(app.getString(R.string.shuffle_off), ShadowToast.getTextOfLatestToast());
        assertFalse(prefs().getBoolean("shuffle", true));
        assertFalse(binder.isShuffle());
    }

    @Test
    public void repeatCyclesOffOneAll() {
        launch();
        int[] icons = {R.drawable.baseline_repeat_white_24, R.drawable.baseline_repeat_one_24, R.drawable.baseline_repeat_24};
        int[] toasts = {R.string.no_repeat, R.string.repeat_one, R.string.repeat_all};
        // The activity starts at mode 0, so clicks step through 1, 2 and back to 0; icons and
        // toasts are indexed by mode.
        for (int mode : new int[]{1, 2, 0}) {
            click(R.id.repeat_btn);
            assertEquals(icons[mode], icon(R.id.repeat_btn));
            assertEquals(app.getString(toasts[mode]), ShadowToast.getTextOfLatestToast());
            assertEquals(mode, prefs().getInt("repeat", -1));
            assertEquals(mode, binder.getRepeatMode());
        }
    }

    @Test
    public void onlyADragSeeksAndTheServiceReportsProgress() throws Exception {
        launch();
        click(R.id.play);
        SeekBar seekBar = activity.findViewById(R.id.seekBar);
        // A programmatic change without touch tracking does not seek, so the position stays under
        // 1000 ms.
        seekBar.setProgress(50);
        idle();
        assertTrue(binder.getCurrentAudioPosition() < 1000);

        SeekBar.OnSeekBarChangeListener drag = shadowOf(seekBar).getOnSeekBarChangeListener();
        drag.onStartTrackingTouch(seekBar);
        seekBar.setProgress(25);
        // Progress is a share of 100: 25 of a 60000 ms track gives 25 * 60000 / 100 = 15000 ms.
        drag.onStopTrackingTouch(seekBar);
        idle();
        assertEquals(15000, binder.getCurrentAudioPosition());

        // 15000 ms plus 15 s gives 30000 ms, shown as "00:30" with progress 50; updates come from
        // another thread, so this waits up to 30 * 100 ms in real time and drains the posts.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(15));
        for (int i = 0; i < 30 && !text(R.id.now_time).equals("00:30"); i++) {
            Thread.sleep(100);
            idle();
        }
        assertEquals("00:30", text(R.id.now_time));
        assertEquals(50, seekBar.getProgress());

        // The thread ends with the service that discards its binder.
        Field field = AudioPlayerServiceBinder.class.getDeclaredField("updateAudioProgressThread");
        field.setAccessible(true);
        Thread progress = (Thread) field.get(binder);
        // onDestroy calls endProgressUpdates, which should let the thread end within the 2 s join.
        service.destroy();
        progress.join(2000);
        assertFalse(progress.isAlive());
    }

    @Test
    public void endOfTrackFollowsTheRepeatMode() {
        // Repeat mode 1 replays entry 113; one click gives mode 2, which wraps 113 to 0; the next
        // gives mode 0, which stops on entry 0.
        launch(113, false, 1);
        click(R.id.play);
        finishTrack();
        assertPlaying(113);

        click(R.id.repeat_btn);
        finishTrack();
        assertPlaying(0);

        click(R.id.repeat_btn);
        finishTrack();
        assertFalse(binder.isPlaying());
        assertSame(activity.audioDatas.get(0), binder.getAudioPlaying());

        // With shuffle on, the next entry is not fixed, so its index is read back from the binder.
        click(R.id.shuffle);
        click(R.id.repeat_btn);
        click(R.id.repeat_btn);
        click(R.id.play);
        finishTrack();
        assertPlaying(activity.audioDatas.indexOf(binder.getAudioPlaying()));
    }

    @Test
    public void notificationReopensTheActivity() {
        launch();
        click(R.id.play);
        Notification notification = notification();
        // The notification's content intent targets ScrollingActivity, so tapping it reopens the
        // list.
        assertEquals("Surah Playing", notification.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        assertEquals("1. Al Fatihah", notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        assertEquals(ScrollingActivity.class.getName(),
                shadowOf(notification.contentIntent).getSavedIntent().getComponent().getClassName());
    }

    @Test
    public void exitDialogCancelStaysAndExitCleansUp() {
        launch();
        click(R.id.play);
        // Back does not finish at once; it shows a confirm dialog that holds the native ad view.
        activity.onBackPressed();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(app.getString(R.string.sure_to_quit), shadowOf(dialog).getTitle().toString());
        assertEquals(R.mipmap.ic_launcher, shadowOf(dialog).getIconId());
        View adView = shadowOf(dialog).getView();
        assertTrue(adView instanceof UnifiedNativeAdView);
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idle();
        assertFalse(activity.isFinishing());
        // After cancel, the ad view no longer has a parent, while playback and the notification
        // continue.
        assertNull(adView.getParent());
        assertTrue(binder.isPlaying());
        assertNotNull(notification());

        activity.onBackPressed();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertTrue(activity.isFinishing());
        // Destroyed here so the exit cleanup can be checked; controller is set to null so @After
        // skips it.
        controller.pause().stop().destroy();
        controller = null;
        assertFalse(binder.getListeners().contains(activity));
        assertFalse(binder.isPlaying());
        // Exactly one connection unbound, with the listener removed, playback stopped and the
        // notification gone.
        assertEquals(1, shadowOf(app).getUnboundServiceConnections().size());
        assertNull(notification());
    }

    @Test
    public void adsServeNothingAndTheBannerHides() {
        launch();
        // The banner's load fails on the main looper and the activity hides it, so it is GONE
        // after the first idle.
        assertEquals(View.GONE, activity.findViewById(R.id.adView).getVisibility());
        // Each next starts one track: the fifth start asks for the interstitial.
        for (int i = 0; i < 4; i++) {
            // Launch starts no track, so the count starts at zero and four nexts still log
            // nothing.
            click(R.id.next);
        }
        assertEquals(0, interstitialAsks());
        click(R.id.next);
        assertEquals(1, interstitialAsks());
    }

    @Test
    public void settingsItemIsConsumed() {
        launch();
        // True means the activity consumed the item rather than passing it on.
        assertTrue(activity.onOptionsItemSelected(new RoboMenuItem(R.id.action_settings)));
    }

    @Test
    public void printDurationPrintsEachEntry() {
        launch();
        PrintStream out = System.out;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        // Autoflush on; System.out is restored in finally so later output isn't swallowed if
        // printDuration throws.
        System.setOut(new PrintStream(printed, true));
        try {
            activity.printDuration();
        } finally {
            System.setOut(out);
        }
        // One line per entry, and each shows the player's 60000 ms as "01:00" rather than the
        // entry's listed length.
        String[] lines = printed.toString().split("\n");
        assertEquals(114, lines.length);
        assertEquals("duration 1. Al Fatihah : 01:00", lines[0]);
        assertEquals("duration 114. An Nas : 01:00", lines[113]);
    }

    @Test
    public void formatTimeKeepsTwoDigitsAndAddsHoursOnlyWhenThereAreAny() {
        // Built without a lifecycle, since formatTime needs no setup: 3725000 ms is 1 h 2 min 5 s,
        // giving "01:02:05", while 3599000 ms stays "59:59" with no hour field.
        ScrollingActivity activity = new ScrollingActivity();
        assertEquals("00:41", activity.formatTime(41000));
        assertEquals("59:59", activity.formatTime(3599000));
        assertEquals("01:02:05", activity.formatTime(3725000));
    }
}
