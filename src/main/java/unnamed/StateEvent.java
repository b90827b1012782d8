package unnamed;

import java.util.EventObject;

/*
*  This event fires the active status of a component
*/
public class StateEvent extends EventObject{
    /**
     * Hold the index of the component that is firing the event
     */
    public int         	index;
    
    /**
     * constructor
     */
    public StateEvent(Object source, int index, boolean active ){
	// A null source throws IllegalArgumentException here, before either field is set.
	super(source);
        // index identifies which component fired; active holds whether it is now active.
        this.index =index;
	this.active = active;
	
    }
    
    /**
     * Hold if the component is active or not
     */
    public boolean active = false;
}
