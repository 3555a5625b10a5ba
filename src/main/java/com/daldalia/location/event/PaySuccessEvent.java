package com.daldalia.location.event;

/**
 * Posted when WeChat reports a successful payment.
 */
public class PaySuccessEvent {
}
