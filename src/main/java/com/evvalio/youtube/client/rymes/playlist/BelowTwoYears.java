/*
 * A playlist entry for the below-two-years group whose title, id and icon come from app resources
 * and constants. It keeps this subclass type when passed through a Parcel.
 */
package com.evvalio.youtube.client.rymes.playlist;

import android.content.Context;
import android.os.Parcel;

import com.evvalio.youtube.client.rymes.AppProperties;
import com.evvalio.youtube.client.rymes.R;

public class BelowTwoYears extends MytubePlayList {
    public static final Creator<BelowTwoYears> CREATOR = new Creator<BelowTwoYears>() {
        @Override
        public BelowTwoYears createFromParcel(Parcel source) {
            return new BelowTwoYears(source);
        }

        @Override
        public BelowTwoYears[] newArray(int size) {
            return new BelowTwoYears[size];
        }
    };

    /**
     * The implicit super() call runs MytubePlayList(), which sets the type to PLAYLIST before the
     * title, id and icon are filled in.
     */
    public BelowTwoYears(Context context) {
        setTitle(context.getResources().getString(R.string.rhymes));
        setItemId(AppProperties.BELOW_2_YEARS_PLAYLIST_ID);
        setIcon(R.drawable.ic_menu_camera);
    }

    public BelowTwoYears(Parcel source) {
        super(source);
    }
}
