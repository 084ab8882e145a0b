/*
 * Callback that receives the name of a changed property and the model it belongs to.
 */
package com.aldenor.lockScreen.models;

public interface IPropertyChangeObserver {

	void onPropertyChanged(String propertyName, IAldenorModel entity);

}
