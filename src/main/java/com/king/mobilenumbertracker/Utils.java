package com.king.mobilenumbertracker;

import android.os.CountDownTimer;

/**
 * Call state shared by PhoneCallReceiver across broadcasts: chk is set once a call is answered,
 * onetime allows one cancel of the caller-ID timer after a ring, and time is that timer.
 */
public class Utils {
	public static boolean chk;
	public static boolean onetime;
	public static CountDownTimer time;
}
