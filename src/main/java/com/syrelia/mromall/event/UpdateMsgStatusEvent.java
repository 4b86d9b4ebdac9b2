package com.syrelia.mromall.event;

/**
 * Posted when the state of the messages changed (a certification result was viewed), so the
 * message centre loads its list again.
 */
public class UpdateMsgStatusEvent {
}
