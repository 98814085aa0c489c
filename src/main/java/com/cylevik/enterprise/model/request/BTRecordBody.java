/*
 * Records one instruction result for a car: the car number, the instruction id and type, the
 * result code, and two times. All six are set once by the constructor.
 */
package com.cylevik.enterprise.model.request;

import com.cylevik.http.BaseBody;

public class BTRecordBody extends BaseBody {

    private String carNo;
    private int feedbackResult;//蓝牙执行结果
    /**
     * The two times are plain strings. Nothing here checks their format or that the feedback time
     * follows the send time.
     */
    private String feedbackTime;
    private String instructionId;
    private int instructionType;
    private String sendTime;  //上报时间

    /**
     * Feedback values come before instruction values in the parameter list, unlike the field
     * names' logical order. Callers must match this order exactly.
     */
    public BTRecordBody(String carNo, int feedbackResult, String feedbackTime, String instructionId, int instructionType, String sendTime) {
        this.carNo = carNo;
        this.feedbackResult = feedbackResult;
        this.feedbackTime = feedbackTime;
        this.instructionId = instructionId;
        this.instructionType = instructionType;
        this.sendTime = sendTime;
    }
}
