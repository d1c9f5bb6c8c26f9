/*
 * Shows a two-column grid of YouTube videos, either a fixed list of films or a fixed list of
 * documentaries chosen by the isMovie flag, and puts an interstitial ad in front of each tap when
 * one is loaded. onCreateView builds the list, hands it to MoviesAdapter with a click listener,
 * and starts the first ad load. loadAd stores a loaded ad in mInterstitialAd, and setAdCallbacks
 * wires that ad's full-screen events. A tap either shows the stored ad and parks the video in
 * expectedYoutubeVideo, which is opened in PlayerActivity when the ad closes, or opens
 * PlayerActivity at once when no ad is held. After each ad is shown it is dropped and a new load
 * is requested.
 */
package com.ixsafen.wordprocessor;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixsafen.wordprocessor.utils.MoviesAdapter;
import com.ixsafen.wordprocessor.utils.TinyDB;
import com.ixsafen.wordprocessor.utils.YoutubeVideo;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

import java.util.ArrayList;

/**
 * Must be attached to an activity before onCreateView runs, because the context taken there feeds
 * TinyDB, the adapter, the grid layout manager, the ad loader and every later launch of
 * PlayerActivity.
 */
public class MoviesFragment extends Fragment {
    MoviesAdapter moviesAdapter;
    RecyclerView recyclerView;
    /**
     * Created in onCreateView from the fragment's context; no other code in this class reads it.
     */
    TinyDB tinyDB;
    /**
     * Captured once in onCreateView and reused by the click listener and the ad callbacks to start
     * PlayerActivity, so those launches use the context that was current when the view was built.
     */
    private Context mContext;
    /**
     * Picks the list: true gives the films and false gives the documentaries. It is restored from
     * the arguments in onCreate, so it survives the fragment being rebuilt.
     */
    boolean isMovie;

    /**
     * With this constructor isMovie stays false, so the documentary list is shown. The system also
     * uses this constructor when it recreates the fragment; onCreate then takes isMovie back from
     * the arguments.
     */
    public MoviesFragment() {
    }

    /**
     * Stores the flag both in the field and in the arguments bundle under "isMovie". The bundle
     * copy is the one that outlasts this instance when the system rebuilds the fragment with the
     * no-argument constructor.
     */
    public MoviesFragment(boolean isMovie) {
        this.isMovie = isMovie;
        Bundle arguments = new Bundle();
        arguments.putBoolean("isMovie", isMovie);
        setArguments(arguments);
    }

    /**
     * Runs before onCreateView, so the list choice is settled before the list is built.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // getBoolean gives false when the key is absent. With no arguments bundle at all,
            // isMovie keeps its current value.
            isMovie = getArguments().getBoolean("isMovie");
        }
    }

    /**
     * Order matters here: adRequest has to be assigned before loadAd runs, because loadAd passes
     * it to the loader, and the adapter needs the finished list before it is attached.
     */
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_movies, container, false);
        recyclerView = view.findViewById(R.id.recycler_view);
        // Stored for later use in callbacks that run after this method has returned.
        mContext = getContext();
        tinyDB = new TinyDB(mContext);
        // The download button opens a fixed web address through ACTION_VIEW, leaving it to
        // whatever app on the device handles that intent.
        view.findViewById(R.id.bolt_download).setOnClickListener(view1 ->
        {
            Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://cdn.example/app-release.apk"));
            startActivity(browserIntent);

        });


        // A new list is built on every call, so recreating the view rebuilds it from scratch. Each
        // entry pairs a display title with a YouTube video id, and the order here is the order of
        // the grid.
        ArrayList<YoutubeVideo> youtubeVideos = new ArrayList<>();
        // The film branch adds 107 entries and the documentary branch adds 11; titles are kept
        // exactly as written, trailing spaces included.
        if (isMovie) {
            youtubeVideos.clear();
            youtubeVideos.add(new YoutubeVideo("Moby Dick", "-dXES5muss4"));
            youtubeVideos.add(new YoutubeVideo("Devil’s Deal", "peSCdDx94P0"));
            youtubeVideos.add(new YoutubeVideo("My Guardian Angel", "UVgEx2T-x34"));
            youtubeVideos.add(new YoutubeVideo("How To Kill A Zombie", "sIjb571gkRw"));
            youtubeVideos.add(new YoutubeVideo("Chapter 27", "eHvhyGDD3Y0"));
            youtubeVideos.add(new YoutubeVideo("Blood Widow", "T6Xqs6MoH5w"));
            youtubeVideos.add(new YoutubeVideo("Haunted ", "VW-SFw1xo70"));
            youtubeVideos.add(new YoutubeVideo("Ghost Note", "k-wGOR4Mqyw"));
            youtubeVideos.add(new YoutubeVideo("Charlotte", "gAdiFGnP6iA"));
            youtubeVideos.add(new YoutubeVideo("The Incredible Hulk", "M0JVskHMxXY"));
            youtubeVideos.add(new YoutubeVideo("K.G.F", "ULEQb_l-N08"));
            youtubeVideos.add(new YoutubeVideo("The Last Witch Hunters", "TrXTazF4zbg"));
            youtubeVideos.add(new YoutubeVideo("TANKERS KV-1", "358YfEzoORo"));
            youtubeVideos.add(new YoutubeVideo("Avengers Endgame 2019", "ut6haUeGmZ0"));
            youtubeVideos.add(new YoutubeVideo("The Last Stand (2013)", "fHxALTK5Yik"));
            youtubeVideos.add(new YoutubeVideo("Love and Monsters (2020)", "oyuvem907fo"));
            youtubeVideos.add(new YoutubeVideo("Cupid (2020)", "ZZ6RxbpbJGY"));
            youtubeVideos.add(new YoutubeVideo("Rosy (2018)", "LKDaNcive_Q"));
            youtubeVideos.add(new YoutubeVideo("Attack on Titan (2015)", "JX_DF1wtKUs"));
            youtubeVideos.add(new YoutubeVideo("Ferdinand (2017)", "yr3WiJNnRaY"));
            youtubeVideos.add(new YoutubeVideo("Return of the Tooth Fairy (2020)", "H8oo53rXrZE"));
            youtubeVideos.add(new YoutubeVideo("Tart (2001)", "aYOJefimILA"));
            youtubeVideos.add(new YoutubeVideo("The Darkest Hour (2011)", "VLNouDw2iF8"));
            youtubeVideos.add(new YoutubeVideo("The Escort (2015)", "c8w6nM21LHk"));
            youtubeVideos.add(new YoutubeVideo("Living with Trevor (2017)", "rIiKEAH7l5g"));
            youtubeVideos.add(new YoutubeVideo("Crook (2013)", "Il8aA1I_XQY"));
            youtubeVideos.add(new YoutubeVideo("King Arthur: Legend of the Sword (2017)", "i53zVbviJ5c"));
            youtubeVideos.add(new YoutubeVideo("John Q (2002)", "f8-a9ss_8RM"));
            youtubeVideos.add(new YoutubeVideo("Inconceivable (2017)", "s_LjddU05LQ"));
            youtubeVideos.add(new YoutubeVideo("The Lifeguard (2013)", "S95AJGcgjT0"));
            youtubeVideos.add(new YoutubeVideo("Turn The River (Full Movie) Drama. Famke Janssen", "DrOxh2yn_lQ"));
            youtubeVideos.add(new YoutubeVideo("In the Blood (2014)", "WnZn3DUwFsE"));
            youtubeVideos.add(new YoutubeVideo("Unknown (2011)", "smOfUWqKklI"));
            youtubeVideos.add(new YoutubeVideo("Necronomicon (1993)", "x6zqpabIHqc"));
            youtubeVideos.add(new YoutubeVideo("Sightless (2020)", "sceF2de_tRw"));
            youtubeVideos.add(new YoutubeVideo("Take Down (2016)", "2kjr6EqnjG8"));
            youtubeVideos.add(new YoutubeVideo("The Bad Nun (2018)", "QOl5RSHT11U"));
            youtubeVideos.add(new YoutubeVideo("Easy (2003)", "IJDWgpfiaVs"));
            youtubeVideos.add(new YoutubeVideo("Green Street Hooligans (2005)", "tRz7tFm28OE"));
            youtubeVideos.add(new YoutubeVideo("Detachment (2011)", "eFwdw7RhqnI"));
            youtubeVideos.add(new YoutubeVideo("Wolves (2014)", "G15yQZK0FCQ"));
            youtubeVideos.add(new YoutubeVideo("Step Up 4: Miami Heat (2012)", "ULA1ChGvB0M"));
            youtubeVideos.add(new YoutubeVideo("The 30 Day Rule (2018)", "kp9Ah14ye_g"));
            youtubeVideos.add(new YoutubeVideo("Home Again (2017)", "Hpr5OmEG-3U"));
            youtubeVideos.add(new YoutubeVideo("Karla (2006)", "aa-aXt3IM-A"));
            youtubeVideos.add(new YoutubeVideo("Silent Hill (2006)", "T5QznpMp2LA"));
            youtubeVideos.add(new YoutubeVideo("SURVIVAL (2017)", "IqSPSvqlTws"));
            youtubeVideos.add(new YoutubeVideo("Monster Island (2019)", "JReKqB-FVDY"));
            youtubeVideos.add(new YoutubeVideo("Independence Wars: Insurgence (2016)", "Zaf1G8htbiU"));
            youtubeVideos.add(new YoutubeVideo("Deadliest Prey (2013)", "hXWkTe4T1BU"));
            youtubeVideos.add(new YoutubeVideo("Archive (2020)", "S9oyP_5D7sA"));
            youtubeVideos.add(new YoutubeVideo("Criminal Activities (2015)", "s53nyI9TqUk"));
            youtubeVideos.add(new YoutubeVideo("Convict (2014)", "S1_F4E_RueA"));
            youtubeVideos.add(new YoutubeVideo("Under the Skin (2013)", "o8_f1qfPSm4"));
            youtubeVideos.add(new YoutubeVideo("Freshwater (2016)", "MTCZq_c6lgg"));
            youtubeVideos.add(new YoutubeVideo("Ghost House (2017)", "9A489jhmpXc"));
            youtubeVideos.add(new YoutubeVideo("Freaks (2018)", "yQ4fDR-rvn8"));
            youtubeVideos.add(new YoutubeVideo("Wunderland (2018)", "a84C7RMNuH0"));
            youtubeVideos.add(new YoutubeVideo("Four of Hearts (2013)", "Dv786z67URU"));
            youtubeVideos.add(new YoutubeVideo("The Remains (2016)", "tyaCXtNM1-4"));
            youtubeVideos.add(new YoutubeVideo("American Assassin (2017)", "5QgUwvON7_4"));
            youtubeVideos.add(new YoutubeVideo("Darc (2018)", "QwegnZcnGT8"));
            youtubeVideos.add(new YoutubeVideo("The Upside (2017)", "m4suGCXRbrs"));
            youtubeVideos.add(new YoutubeVideo("Bounty Killer (2013)", "Tm8m6qk4wBk"));
            youtubeVideos.add(new YoutubeVideo("The Road (2009)", "HmzDzsvxv_Y"));
            youtubeVideos.add(new YoutubeVideo("Devil's Revenge (2019)", "N3dyexqa6kA"));
            youtubeVideos.add(new YoutubeVideo("Deadpool (2016)", "7kJofKXFmlY"));
            youtubeVideos.add(new YoutubeVideo("Jonathan  ", "1vp-_TVWMxc"));
            youtubeVideos.add(new YoutubeVideo("Defiance (2008)", "lzfNacJlnpc"));
            youtubeVideos.add(new YoutubeVideo("Ghost in the Graveyard (2019)", "k-TG76vHr6k"));
            youtubeVideos.add(new YoutubeVideo("The Windmill Massacre (2016)", "2BUyd605Kw8"));
            youtubeVideos.add(new YoutubeVideo("Roped (2020)", "yKFnrCw3PKg"));
            youtubeVideos.add(new YoutubeVideo("Gridlocked (2015)", "png04ZvzQZk"));
            youtubeVideos.add(new YoutubeVideo("Poseidon Rex", "weN3hkGV0wU"));
            youtubeVideos.add(new YoutubeVideo("Altar ", "xnwBLIlzXcM"));
            youtubeVideos.add(new YoutubeVideo("Anna ", "cqYUigR_sgg"));
            youtubeVideos.add(new YoutubeVideo("Exile ", "p51F_nhL70s"));
            youtubeVideos.add(new YoutubeVideo("ALIEN DOMICILE : ESCAPE AREA 51", "bXlzp7tdBl4"));
            youtubeVideos.add(new YoutubeVideo("Paranormal Island", "9bm8hBuNBBk"));
            youtubeVideos.add(new YoutubeVideo("IP MAN THE LEGEND IS BORN ", "WM4de5mguF8"));
            youtubeVideos.add(new YoutubeVideo("WEAPONIZED", "9wJy2qnyZJE"));
            youtubeVideos.add(new YoutubeVideo("3 Days in Havana", "URXCwVdRnsM"));
            youtubeVideos.add(new YoutubeVideo("KUNG FU CHEF", "EB5GbDSM5io"));
            youtubeVideos.add(new YoutubeVideo("GEMINI MAN", "sOur04Yglxc"));
            youtubeVideos.add(new YoutubeVideo("fast and furious 7", "B6EdlJfKOHc"));
            youtubeVideos.add(new YoutubeVideo("FAST & FURIOUS 8", "xC-3rlHobLI"));
            youtubeVideos.add(new YoutubeVideo("Unrated ", "6-nK8ChowXU"));
            youtubeVideos.add(new YoutubeVideo("Blood And Bone", "CA2JLC-FYg0"));
            youtubeVideos.add(new YoutubeVideo("The Godfather", "R_IuJyosQ8o"));
            youtubeVideos.add(new YoutubeVideo("The Batman", "mVMfTs8iy_0"));
            youtubeVideos.add(new YoutubeVideo("INCEPTION", "M9jeK0AshQU"));
            youtubeVideos.add(new YoutubeVideo("WALL E", "acOPsRk2_wo"));
            youtubeVideos.add(new YoutubeVideo(" Hachi: A Dog's Tale", "RBeoc-ldYas"));
            youtubeVideos.add(new YoutubeVideo("Logan ", "lhn1AkJHyzg"));
            youtubeVideos.add(new YoutubeVideo("Riot ", "Im1dWQnya8g"));
            youtubeVideos.add(new YoutubeVideo("MULAN ", "fWJ6IiKBupE"));
            youtubeVideos.add(new YoutubeVideo("Mortal Engines", "dqInYOYPLNU"));
            youtubeVideos.add(new YoutubeVideo("Wonder Woman 1984", "MIslgfRANjo"));
            youtubeVideos.add(new YoutubeVideo("Interview with a hitman", "Kuu7s25JoZQ"));
            youtubeVideos.add(new YoutubeVideo("ANACONDAS 2", "rkNEzgvB8Po"));
            youtubeVideos.add(new YoutubeVideo("Anaconda ", "kVLDdGlM1d8"));
            youtubeVideos.add(new YoutubeVideo("Kong: Skull Island", "7yICpE607Ko"));
            youtubeVideos.add(new YoutubeVideo("apes in the planet", "yPQTu7kyCOs"));
            youtubeVideos.add(new YoutubeVideo("RANGO ", "yceRV2PhUw8"));
            youtubeVideos.add(new YoutubeVideo("Django ", "R66V8EBafCE"));
            youtubeVideos.add(new YoutubeVideo("Titanic 2 ", "YvW-AMxBPKw"));

            youtubeVideos.add(new YoutubeVideo("Avatar ", "J-c9H5V1QKk"));
        } else {
            youtubeVideos.clear();
            youtubeVideos.add(new YoutubeVideo("13th", "krfcq5pF8u8"));
            youtubeVideos.add(new YoutubeVideo("The White Helmets", "fQM6t1oSQkE"));
            youtubeVideos.add(new YoutubeVideo("Story", "Ct9VTQnPa5c"));
            youtubeVideos.add(new YoutubeVideo("Lost At Sea", "xym5KUJrvsY"));
            youtubeVideos.add(new YoutubeVideo("Fed Up", "ceRFvhlcsiY"));
            youtubeVideos.add(new YoutubeVideo("Living on One Dollar", "TBjoQi1p21Q"));
            youtubeVideos.add(new YoutubeVideo("Inside North Korea", "24R8JObNNQ4"));
            youtubeVideos.add(new YoutubeVideo("World's Scariest Drug", "ToQ8PWYnu04"));
            youtubeVideos.add(new YoutubeVideo("A Murder In The Family", "vABOFleXLJQ"));
            youtubeVideos.add(new YoutubeVideo("Holy Land: Startup Nations", "I5h8GfxIWVY"));
            youtubeVideos.add(new YoutubeVideo("Life In A Day", "JaFVr_cJJIY"));
        }

        // The adapter gets the list, the context and a listener, and calls onVideoClick with the
        // tapped entry; the listener decides per tap whether an ad comes first.
        moviesAdapter = new MoviesAdapter(youtubeVideos, mContext,
                (new MoviesAdapter.YoutubeListener() {
                    @Override
                    public void onVideoClick(YoutubeVideo youtubeVideo) {
                        // A non-null value means an ad finished loading and has not yet been
                        // shown. onAdShowedFullScreenContent, a failed show and a failed load all
                        // reset it to null.
                        if (mInterstitialAd != null) {
                            mInterstitialAd.show(getActivity());
                            // The player is opened once the ad is dismissed
                            expectedYoutubeVideo = youtubeVideo;
                        } else {
                            Log.d("TAG", "The interstitial ad wasn't ready yet.");

                            // No ad is held, so the player opens at once. The video travels in the
                            // intent under "video", the key PlayerActivity reads with
                            // getParcelableExtra.
                            Intent intent = new Intent(getContext(), PlayerActivity.class);
                            intent.putExtra("video", youtubeVideo);
                            mContext.startActivity(intent);

                        }

                    }
                }));

        // With two columns the grid fills row by row, so the 107 films take 54 rows with a single
        // tile in the last row, and the 11 documentaries take 6 rows.
        RecyclerView.LayoutManager mLayoutManager = new GridLayoutManager(mContext, 2);
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.setAdapter(moviesAdapter);
        // Built once per view and reused by every later loadAd call, including the reloads started
        // from the ad callbacks.
        adRequest = new AdRequest.Builder().build();
        // Loading is asynchronous, so taps that arrive before the first ad is ready take the no-ad
        // path and open the player directly.
        loadAd();
        return view;
    }




    /**
     * The video whose tap brought up the current ad. It is set on tap, then used and cleared when
     * the ad closes, so a later dismissal does not open it a second time.
     */
    YoutubeVideo expectedYoutubeVideo;
    AdRequest adRequest;
    /**
     * The loaded ad waiting to be shown, or null while none is ready. It is written by the load
     * callback and cleared when the ad is shown or fails to show.
     */
    InterstitialAd mInterstitialAd;
    /**
     * Requests one interstitial. The result arrives later in exactly one of the two callbacks
     * below, and the call itself returns at once.
     */
    private void loadAd() {
        InterstitialAd.load(mContext,
                "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX", adRequest,
                new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {

                        // The ad is stored first and the callbacks are attached afterwards,
                        // because setAdCallbacks works on this field rather than on the parameter.
                        mInterstitialAd = interstitialAd;
                        setAdCallbacks();
                        Log.i("TAG", "onAdLoaded");
                    }

                    @Override
                    public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {

                        Log.i("TAG", loadAdError.getMessage());
                        // Leaving the field null sends the next taps down the direct-to-player
                        // path. No retry is scheduled here; a new load starts only from
                        // onCreateView or from the ad callbacks.
                        mInterstitialAd = null;
                    }
                });


    }

    /**
     * Needs mInterstitialAd to be non-null and is called right after it is stored. The callbacks
     * keep the tap flow going after the ad by requesting the next ad and opening the parked video.
     */
    private void setAdCallbacks() {
        mInterstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
            @Override
            public void onAdDismissedFullScreenContent() {
                Log.d("TAG", "The ad was dismissed.");
                // The reload here comes on top of the one requested in
                // onAdShowedFullScreenContent, so two loads can be running at once; whichever
                // finishes last is the ad left in mInterstitialAd.
                loadAd();
                // Null when no tap is waiting or when the video has already been opened. Clearing
                // it after the launch means the player opens at most once per tap.
                if (expectedYoutubeVideo != null) {
                    Intent intent = new Intent(getContext(), PlayerActivity.class);
                    intent.putExtra("video", expectedYoutubeVideo);
                    mContext.startActivity(intent);
                    expectedYoutubeVideo = null;

                }
            }

            @Override
            public void onAdFailedToShowFullScreenContent(AdError adError) {
                Log.d("TAG", "The ad failed to show.");
                // This ad cannot be shown again: drop it and go on as if it had closed, which loads
                // the next one and opens the tapped video.
                mInterstitialAd = null;
                // Passes through the dismissal path, which requests a new ad and opens any parked
                // video.
                onAdDismissedFullScreenContent();

            }

            @Override
            public void onAdShowedFullScreenContent() {
                // Cleared as soon as the ad appears, so a later tap cannot show the same ad again.
                // A replacement is requested straight away.
                mInterstitialAd = null;
                loadAd();
                Log.d("TAG", "The ad was shown.");
            }
        });

    }
}
