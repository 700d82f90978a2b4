/*
 * Runs the main screen of a player for 114 bundled recitation tracks. It builds the track list,
 * shows it in a RecyclerView and drives playback through a bound AudioPlayerService. User actions
 * such as list taps, play, next, previous, shuffle, repeat and seeking change audioIndex,
 * activeData, shuffle and repeatMode, which save() then writes to SharedPreferences and forwards
 * to the service binder. The service reports back through the AudioPlayerListener callbacks, which
 * move the highlighted row, the seek bar, the time labels and an ongoing notification to the
 * reported track. Calls into audioPlayerServiceBinder outside the null-guarded methods need
 * onServiceConnected to have run first, because the field stays null until then. Banner,
 * interstitial and native ads are loaded in onCreate, and the native ad view is shown inside the
 * exit dialog opened by the back button.
 */
package is.dalretro.saudsuraim;

import android.app.AlertDialog;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.SharedPreferences;
import android.content.res.AssetFileDescriptor;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.os.IBinder;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.NotificationCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.formats.NativeAd;
import com.google.android.gms.ads.formats.NativeAdOptions;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

import java.util.ArrayList;

/**
 * Serves as the AudioPlayerListener that the service binder calls back. onServiceConnected
 * registers it and onDestroy removes it.
 */
public class ScrollingActivity extends AppCompatActivity implements View.OnClickListener, AudioPlayerListener {
    /**
     * Set only in onServiceConnected, so it is null until the asynchronous bind completes. Only
     * bindAudioService, unbindAudioService and onDestroy check it for null.
     */
    AudioPlayerServiceBinder audioPlayerServiceBinder;
    private ImageView play;
    private ImageView shuffleButton;
    private ImageView repeatButton;
    private AudioDataAdapter adapter;
    private RecyclerView.LayoutManager layoutManager;
    RecyclerView recyclerView;
    private TextView surahNameTextView;
    private TextView fullTimeTextView;
    private TextView nowTimeTextView;
    private SeekBar seekBar;
    /**
     * Playlist in display order. An item's position is the audioIndex used for the row highlight,
     * next/previous wrapping and the saved "lastplay" value. The same list instance is given to
     * the adapter and to the service binder.
     */
    ArrayList<AudioData> audioDatas = new ArrayList<>();
    /**
     * Track shown in the header. load, selectSurah, next, previous and audioStartPlaying keep it
     * in step with audioIndex.
     */
    AudioData activeData = null;
    /**
     * Position of activeData in audioDatas. It is restored from and saved to the "lastplay"
     * preference.
     */
    private int audioIndex;
    private InterstitialAd mInterstitialAd;
    /**
     * Inflated once in onCreate without a parent and reused by every exit dialog. It must be
     * detached from its old parent before it can be added again.
     */
    private UnifiedNativeAdView adView;
    private ImageView naImage;
    private TextView naText;
    private AlertDialog.Builder dialogBuilder;
    private AdLoader adLoader;

    String textads, ctaads;
    NativeAd.Image imageads;
    UnifiedNativeAd unifiedNativeAd;

    /**
     * Setup order matters here. The list must be filled before load() reads from it by index, and
     * every view that load() touches must already be looked up. The service bind is started first,
     * but its connection callback is delivered on the main thread only after onCreate returns. By
     * then audioDatas, activeData, shuffle and repeatMode hold their loaded values.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_scrolling);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);


        bindAudioService();
        recyclerView = findViewById(R.id.recycler);
        // A row tap goes straight to selectSurah with the tapped item, which starts playback and
        // saves the new index.
        adapter = new AudioDataAdapter(audioDatas, new AudioDataAdapter.OnItemClickListener() {
            @Override
            public void onItemClicked(AudioData activeData) {
                selectSurah(activeData);
            }
        });
        layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        // The list is still empty at this point. The rows appear when load() notifies the adapter
        // again after the items below are added.
        adapter.notifyDataSetChanged();
        // Entries are appended in order, so the first is index 0 and the last is index 113. That
        // order decides what next and previous reach and which track a saved "lastplay" index
        // refers to. The header later shows each item's getTitle and getDuration.
        audioDatas.add(new AudioData("1. Al Fatihah", 7, R.raw.a_001, "00:41", getResources().getString(R.string.trans_01), R.drawable.sa_1));
        audioDatas.add(new AudioData("2. Al Baqarah", 286, R.raw.a_002, "01:57:45", getResources().getString(R.string.trans_02), R.drawable.sa_2));
        audioDatas.add(new AudioData("3. Ali Imran", 200, R.raw.a_003, "01:05:41", getResources().getString(R.string.trans_03), R.drawable.sa_3));
        audioDatas.add(new AudioData("4. An Nisa", 176, R.raw.a_004, "01:13:09", getResources().getString(R.string.trans_04), R.drawable.sa_4));
        audioDatas.add(new AudioData("5. Al Maidah", 120, R.raw.a_005, "50:18", getResources().getString(R.string.trans_05), R.drawable.sa_5));
        audioDatas.add(new AudioData("6. Al An'am", 165, R.raw.a_006, "55:36", getResources().getString(R.string.trans_06), R.drawable.sa_6));
        audioDatas.add(new AudioData("7. Al A'raf", 206, R.raw.a_007, "01:04:16", getResources().getString(R.string.trans_07), R.drawable.sa_7));
        audioDatas.add(new AudioData("8. Al Anfal", 75, R.raw.a_008, "22:31", getResources().getString(R.string.trans_08), R.drawable.sa_8));
        audioDatas.add(new AudioData("9. At Taubah", 129, R.raw.a_009, "48:53", getResources().getString(R.string.trans_09), R.drawable.sa_9));
        audioDatas.add(new AudioData("10. Yunus", 109, R.raw.a_010, "35:18", getResources().getString(R.string.trans_10), R.drawable.sa_10));
        audioDatas.add(new AudioData("11. Hud", 123, R.raw.a_011, "36:01", getResources().getString(R.string.trans_11), R.drawable.sa_11));
        audioDatas.add(new AudioData("12. Yusuf", 111, R.raw.a_012, "32:14", getResources().getString(R.string.trans_12), R.drawable.sa_12));
        audioDatas.add(new AudioData("13. Ar-Ra'd", 43, R.raw.a_013, "15:00", getResources().getString(R.string.trans_13), R.drawable.sa_13));
        audioDatas.add(new AudioData("14. Ibrahim", 52, R.raw.a_014, "17:57", getResources().getString(R.string.trans_14), R.drawable.sa_14));
        audioDatas.add(new AudioData("15. Al-Hijr", 99, R.raw.a_015, "13:51", getResources().getString(R.string.trans_15), R.drawable.sa_15));
        audioDatas.add(new AudioData("16. An-Nahl", 128, R.raw.a_016, "34:09", getResources().getString(R.string.trans_16), R.drawable.sa_16));
        audioDatas.add(new AudioData("17. Al-Israa'", 111, R.raw.a_017, "28:58", getResources().getString(R.string.trans_17), R.drawable.sa_17));
        audioDatas.add(new AudioData("18. Al-Kahfi", 110, R.raw.a_018, "29:10", getResources().getString(R.string.trans_18), R.drawable.sa_18));
        audioDatas.add(new AudioData("19. Maryam", 98, R.raw.a_019, "17:35", getResources().getString(R.string.trans_19), R.drawable.sa_19));
        audioDatas.add(new AudioData("20. Thaaha", 135, R.raw.a_020, "22:42", getResources().getString(R.string.trans_20), R.drawable.sa_20));
        audioDatas.add(new AudioData("21. Al-Anbiyaa'", 112, R.raw.a_021, "25:05", getResources().getString(R.string.trans_21), R.drawable.sa_21));
        audioDatas.add(new AudioData("22. Al-Hajj", 78, R.raw.a_022, "24:53", getResources().getString(R.string.trans_22), R.drawable.sa_22));
        audioDatas.add(new AudioData("23. Al-Mu'minuun", 118, R.raw.a_023, "21:59", getResources().getString(R.string.trans_23), R.drawable.sa_23));
        audioDatas.add(new AudioData("24. An-Nuur", 64, R.raw.a_024, "26:24", getResources().getString(R.string.trans_24), R.drawable.sa_24));
        audioDatas.add(new AudioData("25. Al-Furqaan", 77, R.raw.a_025, "16:36", getResources().getString(R.string.trans_25), R.drawable.sa_25));
        audioDatas.add(new AudioData("26. Asy-Syu'araa'", 227, R.raw.a_026, "23:40", getResources().getString(R.string.trans_26), R.drawable.sa_26));
        audioDatas.add(new AudioData("27. An-Naml", 93, R.raw.a_027, "23:33", getResources().getString(R.string.trans_27), R.drawable.sa_27));
        audioDatas.add(new AudioData("28. Al-Qashash", 88, R.raw.a_028, "24:44", getResources().getString(R.string.trans_28), R.drawable.sa_28));
        audioDatas.add(new AudioData("29. Al-'Ankabuut", 69, R.raw.a_029, "20:01", getResources().getString(R.string.trans_29), R.drawable.sa_29));
        audioDatas.add(new AudioData("30. Ar-Ruum", 60, R.raw.a_030, "14:44", getResources().getString(R.string.trans_30), R.drawable.sa_30));
        audioDatas.add(new AudioData("31. Luqman", 34, R.raw.a_031, "09:27", getResources().getString(R.string.trans_31), R.drawable.sa_31));
        audioDatas.add(new AudioData("32. As-Sajdah", 30, R.raw.a_032, "07:10", getResources().getString(R.string.trans_32), R.drawable.sa_32));
        audioDatas.add(new AudioData("33. Al-Ahzab", 73, R.raw.a_033, "25:34", getResources().getString(R.string.trans_33), R.drawable.sa_33));
        audioDatas.add(new AudioData("34. Saba'", 54, R.raw.a_034, "16:59", getResources().getString(R.string.trans_34), R.drawable.sa_34));
        audioDatas.add(new AudioData("35. Faathir", 35, R.raw.a_035, "14:17", getResources().getString(R.string.trans_35), R.drawable.sa_35));
        audioDatas.add(new AudioData("36. Yaasiin", 83, R.raw.a_036, "13:07", getResources().getString(R.string.trans_36), R.drawable.sa_36));
        audioDatas.add(new AudioData("37. As-Shaaffaat", 182, R.raw.a_037, "17:47", getResources().getString(R.string.trans_37), R.drawable.sa_37));
        audioDatas.add(new AudioData("38. Shaad", 88, R.raw.a_038, "14:44", getResources().getString(R.string.trans_38), R.drawable.sa_38));
        audioDatas.add(new AudioData("39. Az-Zumar", 75, R.raw.a_039, "23:29", getResources().getString(R.string.trans_39), R.drawable.sa_39));
        audioDatas.add(new AudioData("40. Gafir", 85, R.raw.a_040, "22:16", getResources().getString(R.string.trans_40), R.drawable.sa_40));
        audioDatas.add(new AudioData("41. Fushshilat", 54, R.raw.a_041, "15:21", getResources().getString(R.string.trans_41), R.drawable.sa_41));
        audioDatas.add(new AudioData("42. Asy-Syuura", 53, R.raw.a_042, "15:27", getResources().getString(R.string.trans_42), R.drawable.sa_42));
        audioDatas.add(new AudioData("43. Az-Zukhruf", 89, R.raw.a_043, "16:36", getResources().getString(R.string.trans_43), R.drawable.sa_43));
        audioDatas.add(new AudioData("44. Ad-Dukhaan", 59, R.raw.a_044, "06:52", getResources().getString(R.string.trans_44), R.drawable.sa_44));
        audioDatas.add(new AudioData("45. Al-Jaatsiyah", 37, R.raw.a_045, "09:00", getResources().getString(R.string.trans_45), R.drawable.sa_45));
        audioDatas.add(new AudioData("46. Al Ahqaf", 35, R.raw.a_046, "11:56", getResources().getString(R.string.trans_46), R.drawable.sa_46));
        audioDatas.add(new AudioData("47. Muhammad", 38, R.raw.a_047, "09:51", getResources().getString(R.string.trans_47), R.drawable.sa_47));
        audioDatas.add(new AudioData("48. Al Fath", 29, R.raw.a_048, "10:22", getResources().getString(R.string.trans_48), R.drawable.sa_48));
        audioDatas.add(new AudioData("49. Al Hujurat", 18, R.raw.a_049, "06:32", getResources().getString(R.string.trans_49), R.drawable.sa_49));
        audioDatas.add(new AudioData("50. Qaf", 45, R.raw.a_050, "07:13", getResources().getString(R.string.trans_50), R.drawable.sa_50));
        audioDatas.add(new AudioData("51. Az Zariyat", 60, R.raw.a_051, "06:54", getResources().getString(R.string.trans_51), R.drawable.sa_51));
        audioDatas.add(new AudioData("52. At Tur", 49, R.raw.a_052, "06:03", getResources().getString(R.string.trans_52), R.drawable.sa_52));
        audioDatas.add(new AudioData("53. An Najm", 62, R.raw.a_053, "07:09", getResources().getString(R.string.trans_53), R.drawable.sa_53));
        audioDatas.add(new AudioData("54. Al Qamar", 55, R.raw.a_054, "06:35", getResources().getString(R.string.trans_54), R.drawable.sa_54));
        audioDatas.add(new AudioData("55. Ar Rahman", 78, R.raw.a_055, "08:30", getResources().getString(R.string.trans_55), R.drawable.sa_55));
        audioDatas.add(new AudioData("56. Al Waqiah", 96, R.raw.a_056, "08:22", getResources().getString(R.string.trans_56), R.drawable.sa_56));
        audioDatas.add(new AudioData("57. Al Hadid", 29, R.raw.a_057, "11:15", getResources().getString(R.string.trans_57), R.drawable.sa_57));
        audioDatas.add(new AudioData("58. Al Mujaadilah", 22, R.raw.a_058, "08:50", getResources().getString(R.string.trans_58), R.drawable.sa_58));
        audioDatas.add(new AudioData("59. Al Hasyr", 24, R.raw.a_059, "08:18", getResources().getString(R.string.trans_59), R.drawable.sa_59));
        audioDatas.add(new AudioData("60. Al Mumtahanah", 13, R.raw.a_060, "06:58", getResources().getString(R.string.trans_60), R.drawable.sa_60));
        audioDatas.add(new AudioData("61. Ash Shaff", 14, R.raw.a_061, "04:10", getResources().getString(R.string.trans_61), R.drawable.sa_61));
        audioDatas.add(new AudioData("62. Al Jumu'ah", 11, R.raw.a_062, "03:10", getResources().getString(R.string.trans_62), R.drawable.sa_62));
        audioDatas.add(new AudioData("63. Al Munaafiquun", 11, R.raw.a_063, "03:19", getResources().getString(R.string.trans_63), R.drawable.sa_63));
        audioDatas.add(new AudioData("64. At Taghaabun", 18, R.raw.a_064, "04:29", getResources().getString(R.string.trans_64), R.drawable.sa_64));
        audioDatas.add(new AudioData("65. Ath Thalaaq", 12, R.raw.a_065, "05:19", getResources().getString(R.string.trans_65), R.drawable.sa_65));
        audioDatas.add(new AudioData("66. At Tahrim", 12, R.raw.a_066, "04:51", getResources().getString(R.string.trans_66), R.drawable.sa_66));
        audioDatas.add(new AudioData("67. Al Mulk", 30, R.raw.a_067, "35:18", getResources().getString(R.string.trans_67), R.drawable.sa_67));
        audioDatas.add(new AudioData("68. Al Qalam", 52, R.raw.a_068, "05:56", getResources().getString(R.string.trans_68), R.drawable.sa_68));
        audioDatas.add(new AudioData("69. Al Haqqah", 52, R.raw.a_069, "05:30", getResources().getString(R.string.trans_69), R.drawable.sa_69));
        audioDatas.add(new AudioData("70. Al Ma'arij", 44, R.raw.a_070, "04:38", getResources().getString(R.string.trans_70), R.drawable.sa_70));
        audioDatas.add(new AudioData("71. Nuh", 28, R.raw.a_071, "04:21", getResources().getString(R.string.trans_71), R.drawable.sa_71));
        audioDatas.add(new AudioData("72. Al Jin", 28, R.raw.a_072, "05:06", getResources().getString(R.string.trans_72), R.drawable.sa_72));
        audioDatas.add(new AudioData("73. Al Muzammil", 20, R.raw.a_073, "03:57", getResources().getString(R.string.trans_73), R.drawable.sa_73));
        audioDatas.add(new AudioData("74. Al Mudatstsir", 56, R.raw.a_074, "04:55", getResources().getString(R.string.trans_74), R.drawable.sa_74));
        audioDatas.add(new AudioData("75. Al Qiyamah", 40, R.raw.a_075, "03:00", getResources().getString(R.string.trans_75), R.drawable.sa_75));
        audioDatas.add(new AudioData("76. Al Ihsan", 31, R.raw.a_076, "04:45", getResources().getString(R.string.trans_76), R.drawable.sa_76));
        audioDatas.add(new AudioData("77. Al Mursalat", 50, R.raw.a_077, "04:02", getResources().getString(R.string.trans_77), R.drawable.sa_77));
        audioDatas.add(new AudioData("78. An Naba", 40, R.raw.a_078, "03:58", getResources().getString(R.string.trans_78), R.drawable.sa_78));
        audioDatas.add(new AudioData("79. An Naziat", 46, R.raw.a_079, "03:39", getResources().getString(R.string.trans_79), R.drawable.sa_79));
        audioDatas.add(new AudioData("80. Abasa", 42, R.raw.a_080, "03:04", getResources().getString(R.string.trans_80), R.drawable.sa_80));
        audioDatas.add(new AudioData("81. At Takwir", 29, R.raw.a_081, "02:03", getResources().getString(R.string.trans_81), R.drawable.sa_81));
        audioDatas.add(new AudioData("82. Al Infitar", 19, R.raw.a_082, "01:41", getResources().getString(R.string.trans_82), R.drawable.sa_82));
        audioDatas.add(new AudioData("83. Al Mutaffifin", 36, R.raw.a_083, "03:46", getResources().getString(R.string.trans_83), R.drawable.sa_83));
        audioDatas.add(new AudioData("84. Al Insyiqaq", 25, R.raw.a_084, "02:06", getResources().getString(R.string.trans_84), R.drawable.sa_84));
        audioDatas.add(new AudioData("85. Al Buruj", 22, R.raw.a_085, "02:17", getResources().getString(R.string.trans_85), R.drawable.sa_85));
        audioDatas.add(new AudioData("86. At Tariq", 17, R.raw.a_086, "01:15", getResources().getString(R.string.trans_86), R.drawable.sa_86));
        audioDatas.add(new AudioData("87. Al 'Ala", 19, R.raw.a_087, "01:20", getResources().getString(R.string.trans_87), R.drawable.sa_87));
        audioDatas.add(new AudioData("88. Al Ghasiyah", 26, R.raw.a_088, "01:52", getResources().getString(R.string.trans_88), R.drawable.sa_88));
        audioDatas.add(new AudioData("89. Al Fajr", 30, R.raw.a_089, "02:51", getResources().getString(R.string.trans_89), R.drawable.sa_89));
        audioDatas.add(new AudioData("90. Al Balad", 20, R.raw.a_090, "01:35", getResources().getString(R.string.trans_90), R.drawable.sa_90));
        audioDatas.add(new AudioData("91. Asy Syams", 15, R.raw.a_091, "01:10", getResources().getString(R.string.trans_91), R.drawable.sa_91));
        audioDatas.add(new AudioData("92. Al Lail", 21, R.raw.a_092, "01:31", getResources().getString(R.string.trans_92), R.drawable.sa_92));
        audioDatas.add(new AudioData("93. Ad Dhuha", 11, R.raw.a_093, "00:52", getResources().getString(R.string.trans_93), R.drawable.sa_93));
        audioDatas.add(new AudioData("94. Al Insyirah", 8, R.raw.a_094, "00:31", getResources().getString(R.string.trans_94), R.drawable.sa_94));
        audioDatas.add(new AudioData("95. At Tin", 8, R.raw.a_095, "00:47", getResources().getString(R.string.trans_95), R.drawable.sa_95));
        audioDatas.add(new AudioData("96. Al Alaq", 19, R.raw.a_096, "01:21", getResources().getString(R.string.trans_96), R.drawable.sa_96));
        audioDatas.add(new AudioData("97. Al Qadr", 5, R.raw.a_097, "00:36", getResources().getString(R.string.trans_97), R.drawable.sa_97));
        audioDatas.add(new AudioData("98. Al Bayyinah", 8, R.raw.a_098, "01:50", getResources().getString(R.string.trans_98), R.drawable.sa_98));
        audioDatas.add(new AudioData("99. Az Zalzalah", 8, R.raw.a_099, "00:47", getResources().getString(R.string.trans_99), R.drawable.sa_99));
        audioDatas.add(new AudioData("100. Al Adiyat", 11, R.raw.a_100, "00:55", getResources().getString(R.string.trans_100), R.drawable.sa_100));
        audioDatas.add(new AudioData("101. Al Qari'ah", 11, R.raw.a_101, "00:49", getResources().getString(R.string.trans_101), R.drawable.sa_101));
        audioDatas.add(new AudioData("102. At Takatsur", 8, R.raw.a_102, "00:43", getResources().getString(R.string.trans_102), R.drawable.sa_102));
        audioDatas.add(new AudioData("103. Al Asr", 3, R.raw.a_103, "00:21", getResources().getString(R.string.trans_103), R.drawable.sa_103));
        audioDatas.add(new AudioData("104. Al Humazah", 9, R.raw.a_104, "00:43", getResources().getString(R.string.trans_104), R.drawable.sa_104));
        audioDatas.add(new AudioData("105. Al Fil", 5, R.raw.a_105, "00:31", getResources().getString(R.string.trans_105), R.drawable.sa_105));
        audioDatas.add(new AudioData("106. Quraisy", 4, R.raw.a_106, "00:30", getResources().getString(R.string.trans_106), R.drawable.sa_106));
        audioDatas.add(new AudioData("107. Al Maun", 7, R.raw.a_107, "00:39", getResources().getString(R.string.trans_107), R.drawable.sa_107));
        audioDatas.add(new AudioData("108. Al Kautsar", 3, R.raw.a_108, "00:17", getResources().getString(R.string.trans_108), R.drawable.sa_108));
        audioDatas.add(new AudioData("109. Al Kafirun", 6, R.raw.a_109, "00:38", getResources().getString(R.string.trans_109), R.drawable.sa_109));
        audioDatas.add(new AudioData("110. An Nashr", 3, R.raw.a_110, "00:26", getResources().getString(R.string.trans_110), R.drawable.sa_110));
        audioDatas.add(new AudioData("111. Al Lahab", 5, R.raw.a_111, "00:31", getResources().getString(R.string.trans_111), R.drawable.sa_111));
        audioDatas.add(new AudioData("112. Al Ikhlas", 4, R.raw.a_112, "00:16", getResources().getString(R.string.trans_112), R.drawable.sa_112));
        audioDatas.add(new AudioData("113. Al Falaq", 5, R.raw.a_113, "00:27", getResources().getString(R.string.trans_113), R.drawable.sa_113));
        audioDatas.add(new AudioData("114. An Nas", 6, R.raw.a_114, "00:35", getResources().getString(R.string.trans_114), R.drawable.sa_114));
        play = findViewById(R.id.play);
        // The play button goes through playClicked, which either starts the active track or
        // pauses, depending on the first flag.
        play.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                playClicked();
            }
        });
        findViewById(R.id.next).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                next();
            }
        });
        findViewById(R.id.prev).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                previous();
            }
        });
        shuffleButton = findViewById(R.id.shuffle);
        shuffleButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                shuffle();
            }
        });
        repeatButton = findViewById(R.id.repeat_btn);
        repeatButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                repeat();
            }
        });
        surahNameTextView = findViewById(R.id.surah_name);
        seekBar = findViewById(R.id.seekBar);
        nowTimeTextView = findViewById(R.id.now_time);
        fullTimeTextView = findViewById(R.id.full_time);


        // Only the user's drags seek the service. seekBarTouched is true from the start to the end
        // of a touch, so setProgress calls from audioProgress made outside a drag do not feed back
        // into setAudioPosition. During a drag, every intermediate progress value is sent to the
        // service.
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (seekBarTouched) {
                    audioPlayerServiceBinder.setAudioPosition(progress);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                seekBarTouched = true;
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                seekBarTouched = false;
            }
        });


        //------ Preferences ------------------------------------------------
        load();
        //------ Preferences ------------------------------------------------


        Intent intent = new Intent(this, SplashScreen.class);
        // The splash screen is started only after this screen is fully set up, so it opens on top
        // of an already initialised player.
        startActivity(intent);

        // The completion listener is empty. The ad loads below are issued without waiting for it.
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {

            }
        });

        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId("YOUR_INTERSTITIAL_AD_UNIT_ID");
        mInterstitialAd.loadAd(new AdRequest.Builder().build());

        // After every close a fresh request is made, so an ad can be ready for the next fifth
        // track start in audioStartPlaying.
        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                super.onAdClosed();
                mInterstitialAd.loadAd(new AdRequest.Builder().build());  // reload after closed
            }
        });


        final AdView adBanner = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        adBanner.loadAd(adRequest);
        // A failed banner request sets the view to GONE so that it takes no layout space.
        adBanner.setAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(int errorCode) {
                super.onAdFailedToLoad(errorCode);
                adBanner.setVisibility(View.GONE);
            }
        });


        // Inflated with a null root, so the view has no parent until the exit dialog adopts it.
        adView = (UnifiedNativeAdView) getLayoutInflater().inflate(R.layout.nativeadsview, null);

        adLoader = new AdLoader.Builder(this, "YOUR_NATIVE_AD_UNIT_ID")
                .forUnifiedNativeAd(new UnifiedNativeAd.OnUnifiedNativeAdLoadedListener() {
                    @Override
                    public void onUnifiedNativeAdLoaded(UnifiedNativeAd unifiedNativeAd) {

                        // The asset views are registered on the UnifiedNativeAdView before
                        // setNativeAd is called, so the SDK knows which child shows which asset.
                        adView.setHeadlineView(adView.findViewById(R.id.adstitle));
                        adView.setCallToActionView(adView.findViewById(R.id.adsbutton));
                        adView.setImageView(adView.findViewById(R.id.adsimage));


                        // The result is stored in the activity field. The qualified this is needed
                        // because the callback parameter shadows the field.
                        ScrollingActivity.this.unifiedNativeAd = unifiedNativeAd;

                        ((TextView) adView.getHeadlineView()).setText(unifiedNativeAd.getHeadline());

                        // When the ad has no call-to-action text, the button is hidden with
                        // INVISIBLE, so it still takes its space in the layout.
                        if (unifiedNativeAd.getCallToAction() == null) {
                            adView.getCallToActionView().setVisibility(View.INVISIBLE);
                        } else {
                            adView.getCallToActionView().setVisibility(View.VISIBLE);
                            ((Button) adView.getCallToActionView()).setText(unifiedNativeAd.getCallToAction());
                        }

                        // The first of the ad's images is used. With an empty image list, the icon
                        // is shown instead.
                        if (unifiedNativeAd.getImages().size() > 0)
                            ((ImageView) adView.getImageView()).setImageDrawable(unifiedNativeAd.getImages().get(0).getDrawable());
                        else
                            ((ImageView) adView.getImageView()).setImageDrawable(unifiedNativeAd.getIcon().getDrawable());

                        // setNativeAd comes last, after every asset view has been filled.
                        adView.setNativeAd(unifiedNativeAd);

                    }
                })
                .withAdListener(new AdListener() {
                    // Load failures are ignored. The exit dialog then shows the inflated layout
                    // without ad content.
                    @Override
                    public void onAdFailedToLoad(int errorCode) {

                    }

                    // A click removes the ad view from its parent, which is the exit dialog's
                    // content while that dialog is open.
                    @Override
                    public void onAdClicked() {
                        super.onAdClicked();
                        ((ViewGroup) adView.getParent()).removeView(adView);
                    }
                })
                .withNativeAdOptions(new NativeAdOptions.Builder()
                        .build())
                .build();

        // Only this one native ad request is made during the activity's life. Nothing in this
        // class reloads it.
        adLoader.loadAd(new AdRequest.Builder().build());

    }


    /**
     * The settings menu item is consumed by returning true, with no further action. Every other
     * item goes to the superclass.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        //noinspection SimplifiableIfStatement
        if (id == R.id.action_settings) {
            return true;
        }

        return super.onOptionsItemSelected(item);
    }


    /**
     * Measures the real length of every raw track with a single reused MediaPlayer and prints it
     * in formatTime form to standard output. For each item, it opens the raw resource, gives the
     * descriptor to the player, prepares synchronously and reads getDuration. reset returns the
     * player to idle for the next setDataSource, including after an exception. A null descriptor
     * ends the loop early, and the player is released once after the loop.
     */
    public void printDuration() {
        MediaPlayer mediaPlayer = new MediaPlayer();
        for (int i = 0; i < audioDatas.size(); i++) {
            AudioData data = audioDatas.get(i);
            AssetFileDescriptor afd;
            try {
                afd = getResources().openRawResourceFd(data.getId());
                if (afd == null) {
                    break;
                }
                mediaPlayer.setDataSource(afd.getFileDescriptor(), afd.getStartOffset(), afd.getLength());
                // setDataSource keeps its own reference to the file, so the descriptor can be
                // closed as soon as that call returns, before prepare.
                afd.close();
                mediaPlayer.prepare();
                int total = mediaPlayer.getDuration();
                System.out.println("duration " + data.getTitle() + " : " + formatTime(total));
                mediaPlayer.reset();
            } catch (Exception e) {
                mediaPlayer.reset();
            }
        }
        mediaPlayer.release();
    }


    /**
     * Posts, or replaces, a notification that names the given track and reopens this activity when
     * tapped. From Android O on, a channel must exist before notifying, so it is created on each
     * call; creating a channel with an ID that already exists does not add a second one. Both
     * branches notify under the same ID that onDestroy cancels, so each new track replaces the
     * previous notification instead of stacking.
     */
    public void sendNotification(AudioData activeData) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            String CHANNEL_ID = "2727";
            NotificationChannel notificationChannel = new NotificationChannel(CHANNEL_ID,
                    "Player on Notification",
                    NotificationManager.IMPORTANCE_DEFAULT);
            NotificationManager manager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            manager.createNotificationChannel(notificationChannel);
            // The PendingIntent wraps the intent this activity was started with.
            // FLAG_UPDATE_CURRENT replaces the extras of an existing matching PendingIntent
            // instead of keeping the old ones.
            PendingIntent resultPendingIntent =
                    PendingIntent.getActivity(
                            this,
                            0,
                            this.getIntent(),
                            PendingIntent.FLAG_UPDATE_CURRENT
                    );
            // On O and later the notification is marked ongoing, so the user cannot swipe it away.
            // The pre-O builder below leaves out setOngoing.
            Notification notification = new NotificationCompat.Builder(this, CHANNEL_ID)
                    .setAutoCancel(false)
                    .setOngoing(true)
                    .setPriority(NotificationCompat.PRIORITY_DEFAULT)
                    .setCategory(NotificationCompat.CATEGORY_SERVICE)
                    .setSmallIcon(R.drawable.baseline_play_arrow_24)
                    .setStyle(new NotificationCompat.DecoratedCustomViewStyle())
                    .setContentTitle("Surah Playing")
                    .setContentText(activeData.getTitle())
                    .setContentIntent(resultPendingIntent)
                    .build();
            manager.notify(2727, notification);
        } else {
            PendingIntent resultPendingIntent =
                    PendingIntent.getActivity(
                            this,
                            0,
                            this.getIntent(),
                            PendingIntent.FLAG_UPDATE_CURRENT
                    );
            // Before O there are no channels, so the builder without a channel ID is used.
            Notification notification = new NotificationCompat.Builder(this)
                    .setAutoCancel(false)
                    .setPriority(NotificationCompat.PRIORITY_DEFAULT)
                    .setCategory(NotificationCompat.CATEGORY_SERVICE)
                    .setSmallIcon(R.drawable.baseline_play_arrow_24)
                    .setStyle(new NotificationCompat.DecoratedCustomViewStyle())
                    .setContentTitle("Surah Playing")
                    .setContentText(activeData.getTitle())
                    .setContentIntent(resultPendingIntent)
                    .build();
            NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            notificationManager.notify(2727, notification);
        }
    }


    /**
     * True only while the user's finger is on the seek bar. It is set and cleared by the seek bar
     * listener in onCreate.
     */
    boolean seekBarTouched = false;
    /**
     * True until play() runs once. playClicked uses it to choose between starting the active track
     * and calling pause().
     */
    boolean first = true;

    /**
     * Counts audioStartPlaying callbacks. Every fifth one (5, 10, 15, ...) shows the interstitial.
     */
    int playingCount = 0;

    // *** Interfaces *******************************************************************************
    @Override
    public void onClick(View view) {
    }


    /**
     * Mirrored to the "shuffle" preference and to the service binder by save().
     */
    boolean shuffle = false;
    /**
     * Cycles through 0, 1 and 2, which the toasts label as no repeat, repeat one and repeat all.
     */
    int repeatMode = 0;

    /**
     * Restores shuffle, repeat mode and the last track index from the private "setting"
     * preferences, with defaults false, 0 and 0. It then brings the icons, highlight, scroll
     * position and header into line with them, without starting playback or calling the service.
     * The stored index is used unchecked, so it must lie within the list, from 0 to 113.
     */
    public void load() {
        SharedPreferences sp = getSharedPreferences("setting", MODE_PRIVATE);
        shuffle = sp.getBoolean("shuffle", false);
        repeatMode = sp.getInt("repeat", 0);
        audioIndex = sp.getInt("lastplay", 0);
        // **** active data ***********
        activeData = audioDatas.get(audioIndex);
        syncRepeatButton();
        if (shuffle) {
            shuffleButton.setImageResource(R.drawable.baseline_shuffle_24);
        } else {
            shuffleButton.setImageResource(R.drawable.baseline_shuffle_white_24);
        }
        // **** init ui ***************
        adapter.setActiveIndex(audioIndex);
        adapter.notifyDataSetChanged();
        LinearLayoutManager linearLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
        // Scrolls the restored row into view 200 pixels below the top of the list, instead of
        // pinning it to the very top.
        linearLayoutManager.scrollToPositionWithOffset(audioIndex, 200);
        surahNameTextView.setText(activeData.getTitle());
        adapter.setActiveIndex(audioIndex);
        // Shows the item's stored duration string. play() later replaces it with the length the
        // service reports.
        fullTimeTextView.setText(activeData.getDuration());
    }

    /**
     * Writes shuffle, repeat mode and index synchronously with commit, then forwards shuffle and
     * repeat mode to the service. The binder is used without a null check, so this requires the
     * service to be connected. Its callers are shuffle, repeat and selectSurah, all reached from
     * user input.
     */
    public void save() {
        SharedPreferences sp = getSharedPreferences("setting", MODE_PRIVATE);
        SharedPreferences.Editor edt = sp.edit();
        edt.putBoolean("shuffle", shuffle);
        edt.putInt("repeat", repeatMode);
        edt.putInt("lastplay", audioIndex);
        edt.commit();
        audioPlayerServiceBinder.setShuffle(shuffle);
        audioPlayerServiceBinder.setRepeatMode(repeatMode);
    }

    /**
     * Flips shuffle, swaps the icon (baseline_shuffle_24 when on, the white variant when off) and
     * confirms with a toast. It then persists the change through save(), which also updates the
     * service.
     */
    public void shuffle() {
        shuffle = !shuffle;
        if (shuffle) {
            shuffleButton.setImageResource(R.drawable.baseline_shuffle_24);
            Toast.makeText(this, R.string.shuffle_on, Toast.LENGTH_SHORT).show();
        } else {
            shuffleButton.setImageResource(R.drawable.baseline_shuffle_white_24);
            Toast.makeText(this, R.string.shuffle_off, Toast.LENGTH_SHORT).show();
        }
        save();
    }

    /*
        =====================
        Manual Player Ui Actions
        =====================
    */
    public void selectSurah(AudioData activeData) {
        // Makes the given item the active track. It updates the header, index and highlight,
        // starts the track through play(), and then saves, so the new index becomes the "lastplay"
        // value. indexOf returns -1 for an item that is not in audioDatas, so callers pass items
        // taken from that list.
        this.activeData = activeData;
        surahNameTextView.setText(this.activeData.getTitle());
        audioIndex = audioDatas.indexOf(this.activeData);
        adapter.setActiveIndex(audioIndex);
        fullTimeTextView.setText(this.activeData.getDuration());
        play();
        save();
    }

    /**
     * While first is still true, a tap starts the active track. After any play() call, every tap
     * goes to pause().
     */
    public void playClicked() {
        if (first) {
            play();
        } else {
            pause();
        }
    }

    /**
     * Hands activeData to the service, starts it and resets the progress display to zero. The
     * full-time label then takes the service's getDuration in milliseconds, formatted by
     * formatTime, replacing the list's duration string. Clearing first sends later play-button
     * taps to pause().
     */
    public void play() {
        this.playedAudio = activeData;
        audioPlayerServiceBinder.setAudioPlaying(this.playedAudio);
        nowTimeTextView.setText("00:00");
        audioPlayerServiceBinder.startAudio();
        seekBar.setProgress(0);
        fullTimeTextView.setText(formatTime(audioPlayerServiceBinder.getDuration()));
        play.setImageResource(R.drawable.baseline_pause_24);
        first = false;
    }

    /**
     * Splits milliseconds into hours, minutes and seconds, then zero-pads each part by prefixing
     * "00" and keeping the last two characters. For example, 3725000 gives seconds 3725000 % 60000
     * / 1000 = 5, minutes 62 and hour 1; minutes % 60 is 2, so the result is "01:02:05". 41000
     * gives hour 0, so only "00:41" is returned. An hour count of 100 or more keeps only its last
     * two digits.
     */
    public String formatTime(int milliseconds) {
        int seconds = milliseconds % (1000 * 60) / 1000;
        int minutes = milliseconds / (1000 * 60);
        int hour = minutes / 60;
        String sMin = "00" + (minutes % 60);
        sMin = sMin.substring(sMin.length() - 2);
        String sSec = "00" + seconds;
        sSec = sSec.substring(sSec.length() - 2);
        String sHour = "00" + hour;
        sHour = sHour.substring(sHour.length() - 2);
        if (hour == 0) {
            return sMin + ":" + sSec;
        } else {
            return sHour + ":" + sMin + ":" + sSec;
        }
    }

    /**
     * Picks the button icon from the playing state read before pauseAudio is called. If the
     * service is playing, it shows the play arrow; otherwise it shows the pause icon.
     */
    public void pause() {
        if (audioPlayerServiceBinder.isPlaying()) {
            play.setImageResource(R.drawable.baseline_play_arrow_24);
        } else {
            play.setImageResource(R.drawable.baseline_pause_24);
        }
        audioPlayerServiceBinder.pauseAudio();
    }

    /**
     * Wraps past the last item to index 0, so 113 becomes 0. It then plays through selectSurah,
     * which also saves the new index. The shuffle flag is not consulted here.
     */
    public void next() {
        audioIndex++;
        if (audioIndex >= audioDatas.size()) {
            audioIndex = 0;
        }
        activeData = audioDatas.get(audioIndex);
        selectSurah(activeData);
    }

    /**
     * Wraps below 0 to the last index, size - 1 = 113. It then plays and saves through
     * selectSurah.
     */
    public void previous() {
        audioIndex--;
        if (audioIndex < 0) {
            audioIndex = audioDatas.size() - 1;
        }
        activeData = audioDatas.get(audioIndex);
        selectSurah(activeData);
    }


    /**
     * Steps the mode 0 → 1 → 2 → 0. It announces the new mode, updates the icon and saves, which
     * also passes the mode to the service.
     */
    public void repeat() {
        repeatMode++;
        if (repeatMode > 2) {
            repeatMode = 0;
        }
        toastRepeatButton();
        syncRepeatButton();
        save();
    }

    /**
     * Mode 0 shows the white repeat icon, 1 the repeat-one icon and 2 the plain repeat icon. Any
     * other value leaves the icon unchanged.
     */
    public void syncRepeatButton() {
        if (repeatMode == 0) {
            repeatButton.setImageResource(R.drawable.baseline_repeat_white_24);
        } else if (repeatMode == 1) {
            repeatButton.setImageResource(R.drawable.baseline_repeat_one_24);
        } else if (repeatMode == 2) {
            repeatButton.setImageResource(R.drawable.baseline_repeat_24);
        }
    }

    /**
     * Uses the same 0/1/2 mapping as syncRepeatButton. Any other value shows no toast.
     */
    public void toastRepeatButton() {
        if (repeatMode == 0) {
            Toast.makeText(this, R.string.no_repeat, Toast.LENGTH_SHORT).show();
        } else if (repeatMode == 1) {
            Toast.makeText(this, R.string.repeat_one, Toast.LENGTH_SHORT).show();
        } else if (repeatMode == 2) {
            Toast.makeText(this, R.string.repeat_all, Toast.LENGTH_SHORT).show();
        }
    }

    /*
        ******************************************************************************************
        audio player service connection
        ******************************************************************************************
    */
    private void bindAudioService() {
        // BIND_AUTO_CREATE creates the service if it is not running. The guard skips binding once
        // a binder has been received, which arrives later through serviceConnection.
        if (audioPlayerServiceBinder == null) {
            Intent intent = new Intent(this, AudioPlayerService.class);
            bindService(intent, serviceConnection, Context.BIND_AUTO_CREATE);
        }
    }

    /**
     * Unbinds only after a connection has delivered a binder.
     */
    private void unbindAudioService() {
        if (audioPlayerServiceBinder != null) {
            unbindService(serviceConnection);
        }
    }

    /**
     * On connect, stores the binder and pushes the whole state to the service: context, the shared
     * playlist, the active track, this activity as listener, and the shuffle and repeat settings.
     * The cast requires the service's onBind to return an AudioPlayerServiceBinder object in the
     * same process.
     */
    private ServiceConnection serviceConnection = new ServiceConnection() {

        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            audioPlayerServiceBinder = (AudioPlayerServiceBinder) service;
            audioPlayerServiceBinder.setContext(ScrollingActivity.this);
            audioPlayerServiceBinder.setAudioDatas(audioDatas);
            audioPlayerServiceBinder.setAudioPlaying(activeData);
            audioPlayerServiceBinder.registerAudioListener(ScrollingActivity.this);
            audioPlayerServiceBinder.setShuffle(shuffle);
            audioPlayerServiceBinder.setRepeatMode(repeatMode);
            System.out.println("Connected");
        }

        // A disconnection leaves the old binder in the field unchanged.
        @Override
        public void onServiceDisconnected(ComponentName name) {

        }
    };


    /**
     * Detaches this activity as listener and stops playback while still bound, then unbinds. It
     * cancels the notification under the same ID that sendNotification uses, and only after that
     * calls super.
     */
    @Override
    protected void onDestroy() {
        if (audioPlayerServiceBinder != null) {
            audioPlayerServiceBinder.removeAudioListener(this);
            audioPlayerServiceBinder.stopAudio();
        }
        unbindAudioService();
        NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        notificationManager.cancel(2727);
        super.onDestroy();
    }

    private AudioData playedAudio;

    /**
     * Called by the service when a track starts. It sets activeData, audioIndex, header,
     * highlight, scroll position and notification from the reported item. The full-time label
     * comes from the item's duration string. It does not call save(), so the "lastplay" value
     * changes only through selectSurah.
     */
    @Override
    public void audioStartPlaying(AudioData audioData) {
        this.playedAudio = audioData;
        this.activeData = playedAudio;
        audioIndex = audioDatas.indexOf(audioData);
        nowTimeTextView.setText("00:00");
        seekBar.setProgress(0);
        surahNameTextView.setText(activeData.getTitle());
        fullTimeTextView.setText(activeData.getDuration());
        play.setImageResource(R.drawable.baseline_pause_24);
        adapter.setActiveIndex(audioIndex);
        adapter.notifyDataSetChanged();
        layoutManager.scrollToPosition(audioIndex);
        sendNotification(audioData);
        playingCount++;
        // Every fifth start (count 5, 10, 15, ...) shows the interstitial that onCreate and
        // onAdClosed load.
        if (playingCount % 5 == 0) {
            mInterstitialAd.show();
        }
    }

    @Override
    public void audioProgress(final int progress, final int position) {
        // The callback may arrive off the main thread, so the view updates are posted to it.
        // progress is in seek bar units and position is in milliseconds.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // This setProgress call triggers onProgressChanged. The seekBarTouched check there
                // keeps it from seeking the service unless the user is dragging.
                seekBar.setProgress(progress);
                nowTimeTextView.setText(formatTime(position));
            }
        });
    }

    @Override
    public void onComplete() {
    }

    /**
     * Instead of leaving directly, opens a cancelable confirmation dialog that embeds the native
     * ad view. Only the positive button finishes the activity. A new builder is made on every
     * press, while the same adView instance is reused.
     */
    @Override
    public void onBackPressed() {

        dialogBuilder = new AlertDialog.Builder(ScrollingActivity.this);
        // the ad view may still be attached to a previously dismissed dialog
        if (adView.getParent() != null) {
            ((ViewGroup) adView.getParent()).removeView(adView);
        }
        dialogBuilder.setView(adView);
        dialogBuilder.setCancelable(true);
        dialogBuilder.setIcon(R.mipmap.ic_launcher);
        dialogBuilder.setTitle(R.string.sure_to_quit);

        dialogBuilder.setPositiveButton(R.string.exit, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // finish() leads to onDestroy, which stops the audio and clears the notification.
                finish();
            }
        });

        // Only this button detaches the ad view. A dialog closed by back or an outside tap leaves
        // the view attached, and the next back press detaches it instead.
        dialogBuilder.setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                ((ViewGroup) adView.getParent()).removeView(adView);
            }
        });

        dialogBuilder.show();

    }

}
