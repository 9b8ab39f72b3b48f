/*
 * Holds the connection progress shared by the activities: a connect step, a screen-cast status,
 * and session, address, token, pin and device name strings, all kept on one lazily created
 * instance. Activities read and write its fields directly, and ScreenCastActivity picks its layout
 * from the screen-cast status.
 */
package com.zalvora.pa.activity;

class ConnectionState {
    private static ConnectionState instance;

    enum ConnectStep {
        Connecting,
        ConnectingSSID,
        ConnectingSSIDWait,
        Connected,
        Failed
    }

    /**
     * ScreenCastActivity maps each value to one layout: Ready to the request screen, Connecting to
     * the connecting screen, Connected to the connected screen and Failed to the failure screen.
     */
    enum ScreenCastStatus {
        Ready,
        Connecting,
        Connected,
        Failed
    }

    private ConnectStep connectStep;
    private ScreenCastStatus screenCastStatus;
    private String sessionId;

    private String address;
    private String token;
    private String pin;
    private String deviceName;

    /**
     * A fresh instance starts at step Connecting and status Ready, with the pin an empty string
     * rather than null; the other strings start null.
     */
    private ConnectionState() {
        setConnectStep(ConnectStep.Connecting);
        setScreenCastStatus(ScreenCastStatus.Ready);
        setPin("");
    }

    public String getDeviceName() {
        return deviceName;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }

    public void setConnectStep(ConnectStep connectStep) {
        this.connectStep = connectStep;
    }

    public ConnectStep getConnectStep() {
        return connectStep;
    }

    public ScreenCastStatus getScreenCastStatus() {
        return screenCastStatus;
    }

    public void setScreenCastStatus(ScreenCastStatus screenCastStatus) {
        this.screenCastStatus = screenCastStatus;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setPin(String pin) {
        this.pin = pin;
    }

    public String getPin() {
        return pin;
    }

    public String getSessionId() {
        return sessionId;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    /**
     * Creates the instance on the first call and returns that same object on every later call; no
     * lock is taken around the null check.
     */
    static ConnectionState getInstance() {
        if (instance == null) {
            instance = new ConnectionState();
        }

        return instance;
    }
}
