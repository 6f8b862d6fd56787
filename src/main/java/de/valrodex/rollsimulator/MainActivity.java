/*
 * Runs a roll simulator: buttons switch between the main, hero-roll, talent-roll and guide
 * layouts, and each switch first shows an interstitial ad if one has loaded. A hero roll draws a
 * rarity from 1 to 100 in rollHero and then an index within that rarity in pickedHero. pickHeros
 * joins the two into a drawable name, and that image is shown over a background tinted by rarity.
 * A talent roll pairs a level from rollTalents with one of 50 talent images. Two gem counters add
 * a fixed cost per roll and are zeroed each time their screen is entered, while every view lookup
 * depends on the layout last passed to setContentView.
 */
package de.valrodex.rollsimulator;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import java.util.Random;

public class MainActivity extends AppCompatActivity {

    /**
     * Reused for every navigation: a load is requested after each show attempt and again whenever
     * the ad is closed.
     */
    private InterstitialAd mInterstitialAd;
    /**
     * One dialog shared by the three ShowPopup methods; each call swaps its content layout.
     */
    Dialog myDialog;


    /**
     * Gem total for hero rolls: +150 per single roll and +450 per triple roll, zeroed when the
     * hero screen opens. For example, one single and two triples give 150 + 900 = 1050.
     */
    public int gemscount = 0;
    /**
     * Gem total for talent rolls: +300 per roll, zeroed when the talent screen opens.
     */
    public int gemscountTalent = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        //Fullscreen: hide the status bar
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        //Init Ads
        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");
        mInterstitialAd.loadAd(new AdRequest.Builder().build());
        // Reloading on close keeps a request pending after each display, in addition to the loads
        // that the navigation buttons start.
        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                mInterstitialAd.loadAd(new AdRequest.Builder().build());
            }
        });
        //Init Popups
        myDialog = new Dialog(this);
    }

    /**
     * Maps a uniform draw of 1 to 100 onto rarity codes by the cumulative bounds 19, 30, 84, 95
     * and 100. That gives 19%, 11%, 54%, 11% and 5% for codes 1, 3, 4, 5 and 6. For example, 31
     * fails the 19 and 30 checks and stops at 84, returning 4.
     */
    private int rollHero() {
        int heroRoll = 0;
        int choiceInt;
        Random random = new Random();
        // nextInt(100) yields 0 to 99, so adding 1 gives 1 to 100 to match the percentage bounds;
        // the final <= 100 branch therefore catches every remaining draw.
        choiceInt = random.nextInt(100) + 1;

        //Crystal Ooze --> 19%
        if (choiceInt <= 19) {
            heroRoll = 1;
            System.out.println("Crystal Ooze");
        }
        //Gelatinous Champion --> never reached (same bound as Crystal Ooze)
        else if (choiceInt <= 19) {
            heroRoll = 2;
            System.out.println("Gelatinous Champion");
        }
        //Ordinary Hero --> 11%
        else if (choiceInt <= 30) {
            heroRoll = 3;
            System.out.println("Ordinary");
        }
        //Elite Hero --> 54%
        else if (choiceInt <= 84) {
            heroRoll = 4;
            System.out.println("Elite");
        }
        //Legendary Hero --> 11%
        else if (choiceInt <= 95) {
            heroRoll = 5;
            System.out.println("Legendary");

        } else if (choiceInt <= 100) {
            // EPIC Hero --> 5%
            heroRoll = 6;
            System.out.println("EPIC");
        }
        return heroRoll;
    }

    /**
     * One single roll into the center slot of the rollheros layout. The side slots and their
     * backgrounds are hidden because a previous triple roll may have shown them. The order is
     * rarity, index, name, tint, image, animation, then +150 gems and a counter refresh.
     */
    private void selectHero(){
        TextView counterView = findViewById(R.id.Counter);
        ImageView imageView = findViewById(R.id.herocenter);
        findViewById(R.id.first).setVisibility(View.INVISIBLE);
        findViewById(R.id.third).setVisibility(View.INVISIBLE);
        findViewById(R.id.heroleft).setVisibility(View.INVISIBLE);
        findViewById(R.id.heroright).setVisibility(View.INVISIBLE);

        ImageView imageviewback = findViewById(R.id.second);

        // Rarity must come first, because pickedHero uses it to choose the index range.
        int heroRoll = rollHero();
        int pickedHero = pickedHero(heroRoll);


        String heroselected = pickHeros(heroRoll, pickedHero);

        // Tint rules: green for code 3 or "s1", blue for code 4 or "s2", purple for code 2 or 5,
        // and orange for code 6. Code 1 only produces s1 or s2, so it always lands on green or
        // blue.
        if (heroselected.equals("s1") || heroRoll == 3) {
            imageviewback.setImageResource(R.drawable.hero_bk_green);
        }else {
            if (heroselected.equals("s2") || heroRoll == 4) {
                imageviewback.setImageResource(R.drawable.hero_bk_blue);
            } else {
                if (heroRoll == 2 || heroRoll == 5) {
                    imageviewback.setImageResource(R.drawable.hero_bk_purple);
                } else {
                    if (heroRoll == 6) {
                        imageviewback.setImageResource(R.drawable.hero_bk_org);
                    }
                }
            }
        }

        Context context = getApplicationContext();
        // Resolves the pickHeros string as a drawable name in this app's package, for example
        // "l42" for legendary index 42, and shows that id in the center slot.
        int id = context.getResources().getIdentifier("drawable/" + heroselected, null, context.getPackageName());
        imageView.setImageResource(id);

        ScaleandAnimate(imageView);
        roll150();
        // The text is set after roll150, so the first single roll after entering the screen shows
        // 150.
        String converted = gemscount + "";
        counterView.setText(converted);

    }

    /**
     * Returns a value from 1 to HeroLength inclusive; HeroLength must be positive, since nextInt
     * throws on zero or less. For example, 13 gives 1 to 13.
     */
    private int generateNumber(int HeroLength){
        Random random = new Random();
        return random.nextInt(HeroLength) + 1;
    }

    /**
     * Builds a drawable name from a rarity prefix plus the index: code 1 gives s, 3 gives o, 4
     * gives e, 5 gives l and 6 gives ut. Code 2 gives s3 whatever the index. For example, (6, 4)
     * yields "ut4"; any other code returns the empty string.
     */
    private String pickHeros(int heroRoll, int pickedHero){

        String result = "";

        if (heroRoll == 1) {
            result = "s" + pickedHero;
        } else {
            if (heroRoll == 2) {
                result = "s3";
            } else {
                if (heroRoll == 3) {
                    result = "o" + pickedHero;
                } else {
                    if (heroRoll == 4) {
                        result = "e" + pickedHero;
                    } else {
                        if (heroRoll == 5) {
                            result = "l" + pickedHero;
                        } else {
                            if (heroRoll == 6) {
                                result = "ut" + pickedHero;
                            }
                        }
                    }
                }
            }
        }
        return  result;
    }

    /**
     * Draws an index sized by how many images each rarity has: 2, 1, 8, 9, 73 and 13 for codes 1
     * to 6. A code outside 1 to 6 matches no case and returns 0.
     */
    private int pickedHero(int heroRoll){
        int pickedHero = 0;
        switch (heroRoll){
            case 1:
                // Crystal Ooze
                pickedHero = generateNumber(2);
                break;
            case 2:
                // Gelatinous Champion
                pickedHero = generateNumber(1);
                break;
            case 3:
                // Ordinary Hero
                pickedHero = generateNumber(8);
                break;
            case 4:
                // Elite Hero
                pickedHero = generateNumber(9);
                break;
            case 5:
                // Legendary Hero
                pickedHero = generateNumber(73);
                break;
            case 6:
                // UnTamed
                pickedHero = generateNumber(13);
                break;
        }
        return pickedHero;
    }

    /**
     * Starts all three views at 20% size and grows each to full size over 200 ms; the animations
     * start together because each is attached to its own view.
     */
    private void ScaleandAnimate(ImageView leftView, ImageView midView, ImageView rightView){
        leftView.setScaleX(0.2f);
        leftView.setScaleY(0.2f);
        leftView.animate().scaleX(1).scaleY(1).setDuration(200);

        midView.setScaleX(0.2f);
        midView.setScaleY(0.2f);
        midView.animate().scaleX(1).scaleY(1).setDuration(200);

        rightView.setScaleX(0.2f);
        rightView.setScaleY(0.2f);
        rightView.animate().scaleX(1).scaleY(1).setDuration(200);
    }

    /**
     * Single-view form used by selectHero, with the same 20% start and 200 ms growth.
     */
    private void ScaleandAnimate(ImageView imageView){
        imageView.setScaleX(0.2f);
        imageView.setScaleY(0.2f);
        imageView.animate().scaleX(1).scaleY(1).setDuration(200);
    }



    /**
     * Navigation handlers share one order: show the ad if it is loaded, swap the layout underneath
     * it, then request the next ad. Returning to main leaves both counters unchanged.
     */
    public void btn_backtomain(View view) {
        if (mInterstitialAd.isLoaded()) {
            mInterstitialAd.show();
        } else {
            Log.d("TAG", "The interstitial wasn't loaded yet.");
        }
        setContentView(R.layout.activity_main);
        mInterstitialAd.loadAd(new AdRequest.Builder().build());
    }

    public void btn_heroroll(View view) {
        if (mInterstitialAd.isLoaded()) {
            mInterstitialAd.show();
        } else {
            Log.d("TAG", "The interstitial wasn't loaded yet.");
        }
        // The layout must be set first, because the lookups below need the rollheros views. All
        // three backgrounds start green until a roll retints them.
        setContentView(R.layout.rollheros);
        resetcounter();
        // Init Back image view
        ImageView first = findViewById(R.id.first);
        first.setImageResource(R.drawable.hero_bk_green);
        ImageView third = findViewById(R.id.third);
        third.setImageResource(R.drawable.hero_bk_green);
        ImageView second = findViewById(R.id.second);
        second.setImageResource(R.drawable.hero_bk_green);

        mInterstitialAd.loadAd(new AdRequest.Builder().build());
    }

    public void btn_talentroll(View view) {
        //Show Ads
        if (mInterstitialAd.isLoaded()) {
            mInterstitialAd.show();
        } else {
            Log.d("TAG", "The interstitial wasn't loaded yet.");
        }
        // Only the talent counter is reset here; the image and level keep their layout defaults
        // until the first roll.
        setContentView(R.layout.rolltalents);
        resettalentcounter();
        mInterstitialAd.loadAd(new AdRequest.Builder().build());
    }

    /**
     * selectHero looks up rollheros views, so this only works while that layout is shown.
     */
    public void btn_roll150(View view) {
        selectHero();

    }

    public void btn_roll450(View view) {
        selectHerov3();
    }

    public void btn_roll300(View view) {
        selectTalent();
    }

    /**
     * Triple roll: shows the side slots again and rolls three rarities and indices independently.
     * Each background is tinted by the same rules as selectHero, then the three images are loaded,
     * animated together, and 450 gems are added.
     */
    private void selectHerov3(){
        TextView counterView = findViewById(R.id.Counter);

        ImageView imageViewMid = findViewById(R.id.herocenter);
        ImageView imageViewLeft = findViewById(R.id.heroleft);
        ImageView imageViewRight = findViewById(R.id.heroright);
        findViewById(R.id.first).setVisibility(View.VISIBLE);
        findViewById(R.id.third).setVisibility(View.VISIBLE);
        findViewById(R.id.heroleft).setVisibility(View.VISIBLE);
        findViewById(R.id.heroright).setVisibility(View.VISIBLE);

        ImageView imageviewbackmid = findViewById(R.id.second);
        ImageView imageviewbackleft = findViewById(R.id.first);
        ImageView imageviewbackright = findViewById(R.id.third);



        int heroRollLeft = 0;
        int pickedHeroLeft = 0;
        String heroselectedLeft = "";

        int heroRollMid = 0;
        int pickedHeroMid = 0;
        String heroselectedMid = "";

        int heroRollRight = 0;
        int pickedHeroright = 0;
        String heroselectedright = "";

        // Each slot gets its own rollHero call, so slots can repeat a rarity or even the same
        // image, for example e5 twice.
        heroRollLeft = rollHero();
        pickedHeroLeft = pickedHero(heroRollLeft);

        heroRollMid = rollHero();
        pickedHeroMid = pickedHero(heroRollMid);

        heroRollRight = rollHero();
        pickedHeroright = pickedHero(heroRollRight);

        heroselectedLeft = pickHeros(heroRollLeft, pickedHeroLeft);
        heroselectedMid = pickHeros(heroRollMid,pickedHeroMid);
        heroselectedright = pickHeros(heroRollRight, pickedHeroright);

        // Line back
        if (heroselectedLeft.equals("s1") || heroRollLeft == 3) {
            imageviewbackleft.setImageResource(R.drawable.hero_bk_green);
        }else {
            if (heroselectedLeft.equals("s2") || heroRollLeft == 4) {
                imageviewbackleft.setImageResource(R.drawable.hero_bk_blue);
            } else {
                if (heroRollLeft == 2 || heroRollLeft == 5) {
                    imageviewbackleft.setImageResource(R.drawable.hero_bk_purple);
                } else {
                    if (heroRollLeft == 6) {
                        imageviewbackleft.setImageResource(R.drawable.hero_bk_org);
                    }
                }
            }
        }
        if (heroselectedMid.equals("s1") || heroRollMid == 3) {
            imageviewbackmid.setImageResource(R.drawable.hero_bk_green);
        }else {
            if (heroselectedMid.equals("s2") || heroRollMid == 4) {
                imageviewbackmid.setImageResource(R.drawable.hero_bk_blue);
            } else {
                if (heroRollMid == 2 || heroRollMid == 5) {
                    imageviewbackmid.setImageResource(R.drawable.hero_bk_purple);
                } else {
                    if (heroRollMid == 6) {
                        imageviewbackmid.setImageResource(R.drawable.hero_bk_org);
                    }
                }
            }
        }
        if (heroselectedright.equals("s1") || heroRollRight == 3) {
            imageviewbackright.setImageResource(R.drawable.hero_bk_green);
        }else {
            if (heroselectedright.equals("s2") || heroRollRight == 4) {
                imageviewbackright.setImageResource(R.drawable.hero_bk_blue);
            } else {
                if (heroRollRight == 2 || heroRollRight == 5) {
                    imageviewbackright.setImageResource(R.drawable.hero_bk_purple);
                } else {
                    if (heroRollRight == 6) {
                        imageviewbackright.setImageResource(R.drawable.hero_bk_org);
                    }
                }
            }
        }



        Context context = getApplicationContext();
        int id = context.getResources().getIdentifier("drawable/" + heroselectedLeft, null, context.getPackageName());
        imageViewLeft.setImageResource(id);
        int id2 = context.getResources().getIdentifier("drawable/" + heroselectedMid, null, context.getPackageName());
        imageViewMid.setImageResource(id2);
        int id3 = context.getResources().getIdentifier("drawable/" + heroselectedright, null, context.getPackageName());
        imageViewRight.setImageResource(id3);


        ScaleandAnimate(imageViewLeft,imageViewMid, imageViewRight);
        roll450();
        String converted = gemscount + "";
        counterView.setText(converted);


    }

    /**
     * Same cumulative scheme as rollHero with bounds 55, 72, 89, 95 and 100, giving levels 1 to 5
     * at 55%, 17%, 17%, 6% and 5%. For example, 90 passes 89 and returns 4.
     */
    private int rollTalents() {
        int talentLevel = 0;
        int choiceInt;
        Random random = new Random();
        choiceInt = random.nextInt(100) + 1;

        if (choiceInt <= 55) {
            talentLevel = 1;
            System.out.println("Level 1");
        } else if (choiceInt <= 72) {
            talentLevel = 2;
            System.out.println("Level 2");
        } else if (choiceInt <= 89) {
            talentLevel = 3;
            System.out.println("Level 3");
        } else if (choiceInt <= 95) {
            talentLevel = 4;
            System.out.println("Level 4");
        } else if (choiceInt <= 100) {
            talentLevel = 5;
            System.out.println("Level 5");
        }
        return talentLevel;
    }
    private void selectTalent(){

        ImageView imageViewCenter = findViewById(R.id.talentView);

        int talentLevel = rollTalents();
        // The image, one of sk1 to sk50, is drawn independently of the level, so any talent can
        // show any level.
        String selectedTalent = "sk" + generateNumber(50);


        Context context = getApplicationContext();
        int id = context.getResources().getIdentifier("drawable/" + selectedTalent, null, context.getPackageName());
        imageViewCenter.setImageResource(id);

        TextView Level = findViewById(R.id.level);
        // Shown as the level out of five, for example "3/5".
        Level.setText(""+ talentLevel + "/5");


        // The talent total uses its own field and view, separate from the hero gem total.
        roll300();
        TextView counterView = findViewById(R.id.CounterTalent);
        String converted = gemscountTalent + "";
        counterView.setText(converted);

    }

    /**
     * Same ad-then-layout order as the other navigation handlers; the guide has no counter to
     * reset.
     */
    public void btn_guide(View view) {
        if (mInterstitialAd.isLoaded()) {
            mInterstitialAd.show();
        } else {
            Log.d("TAG", "The interstitial wasn't loaded yet.");
        }
        setContentView(R.layout.guide);
        mInterstitialAd.loadAd(new AdRequest.Builder().build());
    }
    //Counter Methods
    public void roll150(){
        // Cost of one single hero roll; selectHero calls this before redrawing the counter.
        this.gemscount += 150;
    }

    public void roll300(){
        this.gemscountTalent += 300;
    }

    /**
     * Cost of a triple roll, three times the single cost.
     */
    public void roll450(){
        this.gemscount += 450;
    }

    public void resetcounter(){
        // The counter view is not refreshed here, so the zero only becomes visible as the base for
        // the next roll's total.
        this.gemscount = 0;
    }

    public void resettalentcounter(){
        this.gemscountTalent = 0;
    }

    //Popup
    public void ShowPopup(View v) {
        // Replacing the content on each call lets one dialog show any popup layout, and the
        // transparent window background leaves only the layout's own drawing visible.
        myDialog.setContentView(R.layout.custompopup);
        myDialog.getWindow().setBackgroundDrawable(
                new ColorDrawable(Color.TRANSPARENT));
        myDialog.show();
    }

    public void ShowPopup1(View v) {
        // Same steps as ShowPopup, using the custompopupsaints layout.
        myDialog.setContentView(R.layout.custompopupsaints);
        myDialog.getWindow().setBackgroundDrawable(
                new ColorDrawable(Color.TRANSPARENT));
        myDialog.show();
    }

    public void ShowPopup2(View v) {
        // Same steps as ShowPopup, using the custompopupgreen layout.
        myDialog.setContentView(R.layout.custompopupgreen);
        myDialog.getWindow().setBackgroundDrawable(
                new ColorDrawable(Color.TRANSPARENT));
        myDialog.show();
    }


}
