/*
 * Holds one public constant string and has a package-private constructor that does nothing.
 */
package com.app.bbq.saathi.mainScreenActivityPackage;

public class PlayYouTubeVideo {

    public static final String apikey = "YOUR_YOUTUBE_API_KEY";

    PlayYouTubeVideo(){
    }

}
