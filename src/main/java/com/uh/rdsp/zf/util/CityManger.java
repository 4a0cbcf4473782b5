/*
 * Process-wide cache of AreaResult lists keyed by string, held in static fields and reached
 * through getIndenter.
 */
package com.uh.rdsp.zf.util;

import com.uh.rdsp.zf.area.AreaResult;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CityManger {
	public static CityManger manger = null;
	public static Map<String,List<AreaResult>> cityMap = null;
	public static CityManger getIndenter(){
		// The first call creates both the instance and the map.
		if(null == manger){
			manger = new CityManger();
			cityMap = new HashMap<String,List<AreaResult>>();
		}
		return manger;
	}
	
	 public void setCitys(String key,List<AreaResult> value){
		 if(null == cityMap){
			 cityMap = new HashMap<String,List<AreaResult>>();
		 }
		 cityMap.put(key, value);
	 }
	 
	 public List<AreaResult> getCitys(String key){
		 // Returns null when no map exists yet or the key was never stored; storing the same key
		 // again replaces the earlier list.
		 if(null == cityMap){
			 return null;
		 }else{
			 return cityMap.get(key);
		 }
	 }
}
