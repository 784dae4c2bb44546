/*
 * Holds constants shared across the app: ad unit identifiers, an ads switch, two placement
 * numbers, a channel identifier, a set of playlist identifiers and an ads count limit.
 */
package com.evvalio.youtube.client.rymes;

public interface AppProperties {

    interface MoPub {

        String BANNER_UNIT_ID = "YOUR_MOPUB_BANNER_UNIT_ID";
        String INTERSTITIAL_AD_UNIT_ID = "YOUR_MOPUB_INTERSTITIAL_AD_UNIT_ID";
    }

    /**
     * Interface fields are implicitly public static final, so this flag is a compile-time constant
     * that can be folded into any code that reads it.
     */
    boolean ENABLE_ADDS = false;

    String APPLICATION_ID = "YOUR_APPLICATION_ID";
    long INTERESTIAL_PLACEMENT_ID = 1465575073027l;
    long NATIVE_ADD_PLACEMENT_ID = 1465672313069l;
    String KIDS_TUBE_CHANNEL = "UCwz8wMS6sxL3F9G36SOmsiA";
    String PLAYLIST_ID = "PL9znMLBO2r4Cb7raDqTH2OmURkbpipgFn";
    /**
     * Holds the same value as PLAYLIST_ID, so both names resolve to one playlist.
     */
    String BELOW_2_YEARS_PLAYLIST_ID = "PL9znMLBO2r4Cb7raDqTH2OmURkbpipgFn";
    String ABOVE_2_YEARS_PLAYLIST_ID = "PL9znMLBO2r4Doab4jGCBIKn7b6gk2DG2z";
    String PEPPA_PIG_PLAYLIST_ID = "PL9znMLBO2r4BhrMvlV0nAVanRjVGExZMl";
    String BEAR_MASHA_PLAYLIST_ID = "PL9znMLBO2r4BP3dzr8oajWkrLjwj4fujR";
    String DORA_PLAYLIST_ID = "PL9znMLBO2r4B7CI1IIUsk65SRqzsJYC9J";
    String PORORO_PLAYLIST_ID = "PL9znMLBO2r4BPu-eZwBL2fXq7pMhwu23U";
    String TAYO_PLAYLIST_ID = "PL9znMLBO2r4Coluz8gTWBGnxXIaeKRjIP";
    String TOM_JERRY_PLAYLIST_ID = "PL9znMLBO2r4AWQgTjijxQr9Ada407Mfid";
    String SPIDERMAN_ELSA_PLAYLIST_ID = "PL9znMLBO2r4CW5PBN8WKIzgCC9dKkT10O";
    String EINSTEINS_PLAYLIST_ID = "PL9znMLBO2r4BsuhKlExT0NhAuBWeWFrKv";
    int MAX_ADS = 15;
}
