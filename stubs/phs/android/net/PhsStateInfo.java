/*
 * Stand-in for the PHS phone's platform class android.net.PhsStateInfo, which no device here has.
 * It carries the PHS state that the phone process broadcasts; the library reads it by reflection.
 * Only the PHS run puts this folder on the class path.
 */
package android.net;

import android.os.Parcel;
import android.os.Parcelable;

public class PhsStateInfo implements Parcelable {
    private final int phsServiceState;
    private final int phsCallState;
    private final String carrier;
    private final String rssi;
    private final String slotError;
    private final String connectSlot;
    private final String redistedCsid;
    private final String mobulationType;

    public PhsStateInfo(int phsServiceState, int phsCallState, String carrier, String rssi,
            String slotError, String connectSlot, String redistedCsid, String mobulationType) {
        this.phsServiceState = phsServiceState;
        this.phsCallState = phsCallState;
        this.carrier = carrier;
        this.rssi = rssi;
        this.slotError = slotError;
        this.connectSlot = connectSlot;
        this.redistedCsid = redistedCsid;
        this.mobulationType = mobulationType;
    }

    public int getPhsServiceState() {
        return phsServiceState;
    }

    public int getPhsCallState() {
        return phsCallState;
    }

    public String getCarrier() {
        return carrier;
    }

    public String getRssi() {
        return rssi;
    }

    public String getSlotError() {
        return slotError;
    }

    public String getConnectSlot() {
        return connectSlot;
    }

    public String getRedistedCsid() {
        return redistedCsid;
    }

    public String getMobulationType() {
        return mobulationType;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeInt(phsServiceState);
        out.writeInt(phsCallState);
        out.writeString(carrier);
        out.writeString(rssi);
        out.writeString(slotError);
        out.writeString(connectSlot);
        out.writeString(redistedCsid);
        out.writeString(mobulationType);
    }

    public static final Creator<PhsStateInfo> CREATOR = new Creator<PhsStateInfo>() {
        @Override
        public PhsStateInfo createFromParcel(Parcel in) {
            return new PhsStateInfo(in.readInt(), in.readInt(), in.readString(), in.readString(),
                    in.readString(), in.readString(), in.readString(), in.readString());
        }

        @Override
        public PhsStateInfo[] newArray(int size) {
            return new PhsStateInfo[size];
        }
    };
}
