/*
 * Stand-in for the PHS phone process, which no device here has: it answers each GET_PHS_STATE
 * broadcast with a RESULT_PHS_STATE broadcast that carries the state it was given.
 * Only the PHS run puts this folder on the class path.
 */
package com.android.phone;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.PhsStateInfo;

public class PhsStateResponder extends BroadcastReceiver {
    public static final String GET_PHS_STATE = "com.android.phone.intent.GET_PHS_STATE";
    public static final String RESULT_PHS_STATE = "com.android.phone.intent.RESULT_PHS_STATE";
    public static final String EXTRA_STATE = "com.android.phone.extra.PHS_STATE.STATE";

    private final PhsStateInfo state;

    public PhsStateResponder(PhsStateInfo state) {
        this.state = state;
    }

    @Override
    public void onReceive(Context context, Intent request) {
        if (GET_PHS_STATE.equals(request.getAction())) {
            context.sendBroadcast(new Intent(RESULT_PHS_STATE).putExtra(EXTRA_STATE, state));
        }
    }
}
