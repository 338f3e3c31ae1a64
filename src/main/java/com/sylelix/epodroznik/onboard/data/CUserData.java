/*
 * Carries one user's login, full name, password and session id between components as a Parcelable,
 * plus a service version that is never transmitted. Only the four strings cross a Parcel. They are
 * written and read in the same order with writeValue and readValue, so null values survive.
 * serviceVersion is always the local constant, however the instance was created.
 */
package com.sylelix.epodroznik.onboard.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.sylelix.epodroznik.businessLogic.webService.data.EServiceVersion;

import java.io.IOException;
import java.io.ObjectInputStream;

public class CUserData implements Parcelable {

    public static final Parcelable.Creator<CUserData> CREATOR =
            (new Parcelable.Creator<CUserData>() {
                public CUserData[] newArray(int size) {
                    return new CUserData[size];
                }

                public CUserData createFromParcel(Parcel in) {
                    // The order must match writeToParcel: login, full name, password, session id.
                    String login = (String) in.readValue(String.class.getClassLoader());

                    String fullName = (String) in.readValue(String.class.getClassLoader());

                    String password = (String) in.readValue(String.class.getClassLoader());

                    String sessionId = (String) in.readValue(String.class.getClassLoader());

                    // The field initializer supplies serviceVersion, since it is not in the
                    // parcel.
                    CUserData ret = new CUserData();
                    ret.setLogin(login);
                    ret.setFullName(fullName);
                    ret.setPassword(password);
                    ret.setSessionId(sessionId);

                    return ret;
                }
            });
    private String login = null;
    private String fullName = null;
    private String password = null;
    private String sessionId = null;
    /**
     * No setter exists; the value is fixed by localServiceVersion at construction.
     */
    private EServiceVersion serviceVersion = localServiceVersion();

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(login);
        dest.writeValue(fullName);
        dest.writeValue(password);
        dest.writeValue(sessionId);
    }

    public String getLogin() {
        return login;
    }

    public void setLogin(String login) {
        this.login = login;
    }

    public String getFullName() {
        return fullName;
    }

    public void setFullName(String fullName) {
        this.fullName = fullName;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getSessionId() {
        return sessionId;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public EServiceVersion getServiceVersion() {
        return serviceVersion;
    }

    /**
     * Java serialization hook: after the default field restore, serviceVersion is replaced by the
     * local value, so a version read from the stream is not kept.
     */
    private void readObject(java.io.ObjectInputStream in) throws IOException, ClassNotFoundException {
        in.defaultReadObject();
        serviceVersion = localServiceVersion();
    }

    private static EServiceVersion localServiceVersion() {
        return EServiceVersion.VER_1_14;
    }
}
