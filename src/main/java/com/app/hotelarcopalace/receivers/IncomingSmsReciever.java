/*
 * Receives SMS broadcasts and turns each PDU in the intent extras into an SmsMessage. For every
 * message whose body contains the SMS_PROVIDER text, it strips the body down to its digits and
 * passes them, with the sender address, to the static onDataNotify listener. That listener is
 * shared static state that must be assigned before a matching message arrives.
 */
package com.app.hotelarcopalace.receivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.telephony.SmsMessage;

import com.app.hotelarcopalace.interfaces.OnDataNotify;

public class IncomingSmsReciever extends BroadcastReceiver {

    private static final String SMS_PROVIDER = "Bluebird Lodge";
    /**
     * A null listener makes dataNotify throw; the inner catch prints the trace and the loop moves
     * on to the next PDU.
     */
    public static OnDataNotify onDataNotify;

    @Override
    public void onReceive(final Context context, Intent intent) {

        Bundle bundle = intent.getExtras();           //---get the SMS message passed in---
        SmsMessage[] msgs;
        String msg_from;


        if (bundle != null) {

            //---retrieve the SMS message received---
            try {
                // An intent without "pdus" gives null here, and the resulting exception is
                // swallowed silently by the outer catch.
                Object[] pdus = (Object[]) bundle.get("pdus");
                msgs = new SmsMessage[pdus.length];

                for (int i = 0; i < msgs.length; i++) {
                    msgs[i] = SmsMessage.createFromPdu((byte[]) pdus[i]);
                    msg_from = msgs[i].getDisplayOriginatingAddress();        //get sender number
                    String msgBody = msgs[i].getDisplayMessageBody().toString();        //get msg body
                    String msg = msgs[i].getDisplayMessageBody();

                    try {
                        if (msg.contains(SMS_PROVIDER)) {
                            // All digit runs are joined, so "code 4821, valid 10 min" yields
                            // "482110".
                            String numberOnly = msg.replaceAll("\\D+", "");
                            onDataNotify.dataNotify(numberOnly, msg_from);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            } catch (Exception e) {
            }
        }

    }
}
