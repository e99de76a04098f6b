/*
 * Parcelable reward result passed between Android components, with two nested Parcelable parts:
 * BuffReward's three strings and a list of Buttons name/url pairs. Each Parcel constructor reads
 * its fields in exactly the order the matching writeToParcel writes them, so adding or moving a
 * field means changing both methods together. The int flags has_reward, has_buff and is_first are
 * exposed as booleans that are true only for the value 1. The public no-arg constructor leaves
 * every field at its default, so content arrives through the Parcel constructor or a reflective
 * mapper.
 */
package com.lanmerio.ypcommondefinemodule.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import java.util.List;

/**
 * 自动领取奖励Model
 */
public class AutoReceiveRewardModel implements Parcelable {

    /**
     * Android looks up the static field named CREATOR to rebuild instances; newArray only
     * allocates an empty typed array of the requested size.
     */
    public static final Creator<AutoReceiveRewardModel> CREATOR = new Creator<AutoReceiveRewardModel>() {
        @Override
        public AutoReceiveRewardModel createFromParcel(Parcel in) {
            return new AutoReceiveRewardModel(in);
        }

        @Override
        public AutoReceiveRewardModel[] newArray(int size) {
            return new AutoReceiveRewardModel[size];
        }
    };

    private int has_reward;
    private String title;
    private String icon;
    private String reward;
    private int has_buff;
    private BuffReward buff_reward;
    private String next_tip;
    private List<Buttons> buttons;
    private int is_first;

    /**
     * The read sequence is int, three strings, int, parcelable, string, typed list, int, mirroring
     * writeToParcel; reading is_first before buttons, for example, would misread buttons and every
     * value after it.
     */
    protected AutoReceiveRewardModel(Parcel in) {
        has_reward = in.readInt();
        title = in.readString();
        icon = in.readString();
        reward = in.readString();
        has_buff = in.readInt();
        // readParcelable needs a class loader that can see BuffReward; passing BuffReward's own
        // loader avoids the framework default, which cannot find app classes.
        buff_reward = in.readParcelable(BuffReward.class.getClassLoader());
        next_tip = in.readString();
        // createTypedArrayList returns null when writeTypedList was given null, so a missing
        // buttons list comes back as null rather than empty.
        buttons = in.createTypedArrayList(Buttons.CREATOR);
        is_first = in.readInt();

    }

    public AutoReceiveRewardModel() {
        super();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(has_reward);
        dest.writeString(title);
        dest.writeString(icon);
        dest.writeString(reward);
        dest.writeInt(has_buff);
        // writeParcelable writes the class name before the object, which is why the reader
        // supplies a class loader; a null buff_reward round-trips as null.
        dest.writeParcelable(buff_reward , flags);
        dest.writeString(next_tip);
        dest.writeTypedList(buttons);
        dest.writeInt(is_first);
    }

    @Override
    public int describeContents() {
        // No file descriptors are held, so no content flags are reported.
        return 0;
    }

    public boolean hasReward() {
        return has_reward == 1;
    }



    public String getTitle() {
        return title;
    }

    public String getIcon() {
        return icon;
    }

    public String getReward() {
        return reward;
    }

    public boolean hasBuff() {
        return has_buff == 1;
    }

    public BuffReward getBuff_reward() {
        return buff_reward;
    }

    /**
     * dialog ---next tip
     * @return
     */
    public String getNext_tip() {
        return next_tip;
    }

    public List<Buttons> getButtons() {
        return buttons;
    }

    public boolean isFirst() {
        return is_first == 1;
    }

    /**
     * Holds three strings parceled in the order pre, coins, suffix; its constructor is protected,
     * so elsewhere it is built from a Parcel or by reflection.
     */
    public static class BuffReward implements Parcelable {

        protected BuffReward(Parcel in) {
            pre = in.readString();
            coins = in.readString();
            suffix = in.readString();
        }

        public static final Creator<BuffReward> CREATOR = new Creator<BuffReward>() {
            @Override
            public BuffReward createFromParcel(Parcel in) {
                return new BuffReward(in);
            }

            @Override
            public BuffReward[] newArray(int size) {
                return new BuffReward[size];
            }
        };

        private String pre;
        private String coins;
        private String suffix;

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(pre);
            dest.writeString(coins);
            dest.writeString(suffix);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public String getPre() {
            // Each getter turns null or empty into "", so joining pre, coins and suffix never
            // produces the text "null"; for example pre null, coins "50" and suffix empty join to
            // "50".
            return TextUtils.isEmpty(pre) ? "" : pre;
        }

        public String getCoins() {
            return TextUtils.isEmpty(coins) ? "" : coins;
        }

        public String getSuffix() {
            return TextUtils.isEmpty(suffix) ? "" : suffix;
        }
    }

    /**
     * Name/url pair parceled as name then url; unlike BuffReward, its getters return null
     * unchanged when a value is missing.
     */
    public static class Buttons implements Parcelable {
        private String name;
        private String url;

        protected Buttons(Parcel in) {
            name = in.readString();
            url = in.readString();
        }

        public static final Creator<Buttons> CREATOR = new Creator<Buttons>() {
            @Override
            public Buttons createFromParcel(Parcel in) {
                return new Buttons(in);
            }

            @Override
            public Buttons[] newArray(int size) {
                return new Buttons[size];
            }
        };

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(name);
            dest.writeString(url);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * dialog ---btn text
         * @return
         */
        public String getName() {
            return name;
        }

        /**
         * dialog ---btn url
         * @return
         */
        public String getUrl() {
            return url;
        }
    }

}
