/*
 * Persists game progress and settings in a private SharedPreferences file named by DB_NAME,
 * through one shared instance from createDataStore. Each save_* method writes one key and commits
 * it, and each get_* reads the same key with a fixed default. A fresh install therefore reads
 * levels and money as 0, sound and music as on, and volume as 0.5. clearLevel resets progress
 * while keeping the audio settings.
 */
package com.valleno.moonminor.model2;

import android.content.Context;
import android.content.SharedPreferences;

public class DataSotre {
/**
 * The single instance, built on the first call to createDataStore.
 */
private static DataSotre datastore = null;
/**
 * Key names are public, non-final fields, and a save and its matching get must use the same key
 * string. Changing a key after data is written makes earlier values unreadable under the new name.
 */
public String DB_NAME = "Space_Miner_Db";
public String HULL_DB_KEY = "Hull_key";
public String Fuel_DB_KEY = "Fuel_key";
public String Cargo_DB_KEY = "Cargo_key";
public String Coolent_DB_KEY = "Coolent_key";
public String Drill_DB_KEY = "Drill_key";
public String Sound_DB_KEY = "sound_db_key";
public String Music_DB_KEY = "music_db_key";
public String volume_DB_KEY = "volume_db_key";
public String money_DB_KEY= "money_db_key";
public int CURRENT_HULL_LEVEL = 0;

/**
 * Private, so instances come only from createDataStore.
 */
private DataSotre(){
	
}
public static DataSotre createDataStore(){
	// The first call creates the instance, and every later call returns that same object.
	if(datastore == null){
		datastore = new DataSotre();
	}
	return datastore ;
}

public void save_hull_level(Context context ,int current_level){
	// Every call reopens the file by name; MODE_PRIVATE limits it to this app, and the editor
	// holds the change until commit.
	SharedPreferences pref = context.getSharedPreferences(DB_NAME, Context.MODE_PRIVATE);
	SharedPreferences.Editor edit = pref.edit();
	edit.putInt(HULL_DB_KEY, current_level);
	// commit writes synchronously, so the value is stored before this method returns.
	edit.commit();
}
public int get_hull_level(Context context){
	SharedPreferences pref = context.getSharedPreferences(DB_NAME, Context.MODE_PRIVATE);
	// Returns 0 when the key has never been written or was removed by clearLevel.
	return pref.getInt(HULL_DB_KEY, 0);
}
public void save_fuel_level(Context context ,int current_level){
	SharedPreferences pref = context.getSharedPreferences(DB_NAME, Context.MODE_PRIVATE);
	SharedPreferences.Editor edit = pref.edit();
	edit.putInt(Fuel_DB_KEY, current_level);
	edit.commit();
}
public int get_fuel_level(Context context){
	SharedPreferences pref = context.getSharedPreferences(DB_NAME, Context.MODE_PRIVATE);
	return pref.getInt(Fuel_DB_KEY, 0);
}
public void save_cargo_level(Context context ,int current_level){
	SharedPreferences pref = context.getSharedPreferences(DB_NAME, Context.MODE_PRIVATE);
	SharedPreferences.Editor edit = pref.edit();
	edit.putInt(Cargo_DB_KEY, current_level);
	edit.commit();
}
public int get_cargo_level(Context context){
	SharedPreferences pref = context.getSharedPreferences(DB_NAME, Context.MODE_PRIVATE);
	return pref.getInt(Cargo_DB_KEY, 0);
}
public void save_coolent_level(Context context ,int current_level){
	SharedPreferences pref = context.getSharedPreferences(DB_NAME, Context.MODE_PRIVATE);
	SharedPreferences.Editor edit = pref.edit();
	edit.putInt(Coolent_DB_KEY, current_level);
	edit.commit();
}
public int get_coolent_level(Context context){
	SharedPreferences pref = context.getSharedPreferences(DB_NAME, Context.MODE_PRIVATE);
	return pref.getInt(Coolent_DB_KEY, 0);
}
public void save_drill_level(Context context ,int current_level){
	SharedPreferences pref = context.getSharedPreferences(DB_NAME, Context.MODE_PRIVATE);
	SharedPreferences.Editor edit = pref.edit();
	edit.putInt(Drill_DB_KEY, current_level);
	edit.commit();
}
public int get_drill_level(Context context){
	SharedPreferences pref = context.getSharedPreferences(DB_NAME, Context.MODE_PRIVATE);
	return pref.getInt(Drill_DB_KEY, 0);
}
public void save_sound_setting(Context context ,boolean status){
	SharedPreferences pref = context.getSharedPreferences(DB_NAME, Context.MODE_PRIVATE);
	SharedPreferences.Editor edit = pref.edit();
	edit.putBoolean(Sound_DB_KEY, status);
	edit.commit();
}
public boolean get_sound_setting(Context context){
	SharedPreferences pref = context.getSharedPreferences(DB_NAME, Context.MODE_PRIVATE);
	// Sound defaults to true, so it stays on until the player turns it off.
	return pref.getBoolean(Sound_DB_KEY, true);
}
public void save_music_setting(Context context ,boolean status){
	SharedPreferences pref = context.getSharedPreferences(DB_NAME, Context.MODE_PRIVATE);
	SharedPreferences.Editor edit = pref.edit();
	edit.putBoolean(Music_DB_KEY, status);
	edit.commit();
}
public boolean get_music_setting(Context context){
	SharedPreferences pref = context.getSharedPreferences(DB_NAME, Context.MODE_PRIVATE);
	return pref.getBoolean(Music_DB_KEY, true);
}
public void save_volume(Context context ,float volume){
	SharedPreferences pref = context.getSharedPreferences(DB_NAME, Context.MODE_PRIVATE);
	SharedPreferences.Editor edit = pref.edit();
	edit.putFloat(volume_DB_KEY, volume);
	edit.commit();
}
public float get_volume(Context context){
	SharedPreferences pref = context.getSharedPreferences(DB_NAME, Context.MODE_PRIVATE);
	// Volume reads as 0.5f until a value has been saved.
	return pref.getFloat(volume_DB_KEY, 0.5f);
}
public void save_money(Context context ,int money){
	SharedPreferences pref = context.getSharedPreferences(DB_NAME, Context.MODE_PRIVATE);
	SharedPreferences.Editor edit = pref.edit();
	edit.putInt(money_DB_KEY, money);
	edit.commit();
}
public int get_money(Context context){
	SharedPreferences pref = context.getSharedPreferences(DB_NAME, Context.MODE_PRIVATE);
	return pref.getInt(money_DB_KEY, 0);
}
/**
 * Removes the five upgrade levels and money in one commit, so those getters fall back to 0
 * afterwards. The sound, music and volume keys are left in place.
 */
public void clearLevel(Context context ){
	SharedPreferences pref = context.getSharedPreferences(DB_NAME, Context.MODE_PRIVATE);
	SharedPreferences.Editor edit = pref.edit();
	edit.remove(HULL_DB_KEY);
	edit.remove(Fuel_DB_KEY);
	edit.remove(Cargo_DB_KEY);
	edit.remove(Coolent_DB_KEY);
	edit.remove(Drill_DB_KEY);
	edit.remove(money_DB_KEY);
	edit.commit();
}

}
