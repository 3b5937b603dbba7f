package com.leelen.cloud.intercom.entity;

import java.io.Serializable;

/**
 * An event of the intercom state machine: its message and transaction type, and the fields of
 * the signalling body, which is written as "Key=value" lines (toString and read).
 */
public class EventInfo implements Serializable, Cloneable {

    public String from;
    public String to;
    public String rid;
    public String cid;
    /** "DID" */
    public String deviceMark;
    public String dstNo;
    public String dstDid;
    public String videoOpen;
    public String reason;
    public String transfer;
    public String audio;
    public String recordID;
    public String deviceName;
    /** "Hook": "1" while another handset has taken the door station. */
    public String hook;
    /** "AudioBackChannel" */
    public int channel;
    public int deviceType;
    public boolean cameraOnline;
    /** The signalling type (256 invite, 257 monitor, ... 272 ack, 512 local timeout). */
    public int message;
    /** The transaction this event belongs to (1 device call, 3 monitor, 5 open door, ...). */
    public int eventType;
    /** True when this side sends the request, false for what the door station sent. */
    public boolean isRequest;

    /**
     * Takes the fields of the "Key=value" lines in text; other keys are left out.
     */
    public void read(String text) {
        for (String line : text.split("\n")) {
            int equals = line.indexOf('=');
            String value = line.substring(equals + 1).trim();
            switch (line.substring(0, Math.max(equals, 0)).trim()) {
                case "From": from = value; break;
                case "To": to = value; break;
                case "RID": rid = value; break;
                case "CID": cid = value; break;
                case "DID": deviceMark = value; break;
                case "DstNo": dstNo = value; break;
                case "DstDid": dstDid = value; break;
                case "VideoOpen": videoOpen = value; break;
                case "Reason": reason = value; break;
                case "Transfer": transfer = value; break;
                case "Audio": audio = value; break;
                case "RecordID": recordID = value; break;
                case "DeviceName": deviceName = value; break;
                case "Hook": hook = value; break;
                case "AudioBackChannel": channel = Integer.parseInt(value); break;
                case "DeviceType": deviceType = Integer.parseInt(value); break;
                case "CameraOnline": cameraOnline = "1".equals(value); break;
                default: break;
            }
        }
    }

    public EventInfo copy() {
        try {
            return (EventInfo) clone();
        } catch (CloneNotSupportedException e) {
            throw new AssertionError(e);
        }
    }

    @Override
    public String toString() {
        StringBuilder text = new StringBuilder();
        line(text, "From", from);
        line(text, "To", to);
        line(text, "RID", rid);
        line(text, "CID", cid);
        line(text, "DID", deviceMark);
        line(text, "DstNo", dstNo);
        line(text, "DstDid", dstDid);
        line(text, "VideoOpen", videoOpen);
        line(text, "Reason", reason);
        line(text, "Transfer", transfer);
        line(text, "Audio", audio);
        line(text, "RecordID", recordID);
        line(text, "DeviceName", deviceName);
        line(text, "Hook", hook);
        line(text, "AudioBackChannel", channel == 0 ? null : channel);
        line(text, "DeviceType", deviceType == 0 ? null : deviceType);
        line(text, "CameraOnline", cameraOnline ? 1 : 0);
        return text.toString();
    }

    private static void line(StringBuilder text, String key, Object value) {
        if (value != null) {
            text.append(key).append('=').append(value).append('\n');
        }
    }
}
