/*
 * Pairs an integer position with a time string, both set by the constructor and exposed as public
 * fields and through getters.
 */
package com.alrivel.leistime.event;

public class SelectStartTimeEvent {
    public int position;
    public String timestr;

	public SelectStartTimeEvent(int position, String timestr){
	    this.position = position;
		this.timestr = timestr;
	}
	
	public int getposition(){
		return position;
	}
	
	public String getTimestr(){
		return timestr;
	}
}
