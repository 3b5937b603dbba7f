package model;

/**
 * A signalling command waiting in SignalQueue: its type and its "Key=value" body.
 */
public class IoCtrlCommand {

    public short cmdType;
    public String body;
}
