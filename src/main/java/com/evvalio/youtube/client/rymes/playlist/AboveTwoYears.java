/*
 * A playlist entry for the above-two-years group whose title, id and icon come from app resources
 * and constants. It keeps this subclass type when passed through a Parcel.
 */
package com.evvalio.youtube.client.rymes.playlist;

import android.content.Context;
import android.os.Parcel;

import com.evvalio.youtube.client.rymes.AppProperties;
import com.evvalio.youtube.client.rymes.R;

public class AboveTwoYears extends MytubePlayList {
    /**
     * Android reads this static field to unparcel, so the rebuilt object is an AboveTwoYears
     * rather than a plain playlist.
     */
    public static final Creator<AboveTwoYears> CREATOR = new Creator<AboveTwoYears>() {
        @Override
        public AboveTwoYears createFromParcel(Parcel source) {
            return new AboveTwoYears(source);
        }

        @Override
        public AboveTwoYears[] newArray(int size) {
            return new AboveTwoYears[size];
        }
    };

    /**
     * The implicit super() call runs MytubePlayList(), which sets the type to PLAYLIST before
     * these setters run.
     */
    public AboveTwoYears(Context context) {
        setTitle(context.getResources().getString(R.string.for_above_2_years));
        setItemId(AppProperties.ABOVE_2_YEARS_PLAYLIST_ID);
        setIcon(R.drawable.camera);
    }

    public AboveTwoYears(Parcel source) {
        super(source);
    }
}
