/*
 * Holds one integer pay result, fixed at construction and readable via field or getter.
 */
package com.alrivel.leistime.event;

public class OnWeChatPayResult {
    public int payResult;

	public OnWeChatPayResult(int payResult){
	    this.payResult = payResult;
	}
	
	public int getpayResult(){
		return payResult;
	}
}
