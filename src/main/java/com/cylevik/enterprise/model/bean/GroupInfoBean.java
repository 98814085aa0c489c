/*
 * Holds four int permission flags, one per feature, each read and written through plain accessors
 * that never check the value. A flag that is never set reads 0, which is neither of the two values
 * the field notes list, so an unset flag can be told apart from an explicit setting.
 */
package com.cylevik.enterprise.model.bean;

public class GroupInfoBean {

    /**
     * carTrackFunction :  可选值：1：可查看；2：不可查看
     * reservationFunction :  可选值：1：可查看；2：不可查看
     * authenticationFunction : 可选值：1：可查看；2：不可查看
     * carViolationFunction : 可选值：1：可查看；2：不可查看
     */

    private int authenticationFunction;
    private int carTrackFunction;
    private int carViolationFunction;
    private int reservationFunction;

    public int getAuthenticationFunction() {
        return authenticationFunction;
    }

    public int getCarTrackFunction() {
        return carTrackFunction;
    }

    public int getCarViolationFunction() {
        return carViolationFunction;
    }

    public int getReservationFunction() {
        return reservationFunction;
    }

    /**
     * Stores any int as given, not only 1 or 2.
     */
    public void setAuthenticationFunction(int authenticationFunction) {
        this.authenticationFunction = authenticationFunction;
    }

    public void setCarTrackFunction(int carTrackFunction) {
        this.carTrackFunction = carTrackFunction;
    }

    public void setCarViolationFunction(int carViolationFunction) {
        this.carViolationFunction = carViolationFunction;
    }

    public void setReservationFunction(int reservationFunction) {
        this.reservationFunction = reservationFunction;
    }
}
