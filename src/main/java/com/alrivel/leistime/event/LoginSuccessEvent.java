/*
 * Has no fields, so only its type carries anything to a receiver.
 */
package com.alrivel.leistime.event;

public class LoginSuccessEvent {

	    public LoginSuccessEvent(){
	    	
	    }

}
