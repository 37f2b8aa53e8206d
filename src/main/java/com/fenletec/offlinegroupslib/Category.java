/*
 * Holds a category's name, path, has-text flag and subcategory list. parseJson builds one from a
 * JSONObject and passes each element of its "subcategories" array to Subcategory.parseJson.
 * getJsonString turns the object back into JSON with Gson reflection.
 */
package com.fenletec.offlinegroupslib;

import android.util.Log;

import com.google.gson.Gson;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Category with its subcategories, parsed from JSON.
 */
public class Category {
	public static String IMAGES_MAIN_PATH="images";
	private String name;
	private String path;
	private ArrayList<Subcategory> subcategories;
	/**
	 * Starts false, and setHasText can only turn it on; nothing turns it off again.
	 */
	private boolean has_text = false;
	
	public Category(String name, String path,
			ArrayList<Subcategory> subcategories) {
		super();
		this.name = name;
		this.path = path;
		this.subcategories = subcategories;
	}
	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}
	public String getPath() {
		return path;
	}
	public void setPath(String path) {
		this.path = path;
	}
	public void setHasText(){
		this.has_text = true;
	}
	public boolean getHasText(){
		return this.has_text;
	}
	public ArrayList<Subcategory> getSubcategories() {
		return subcategories;
	}
	public void setSubcategories(ArrayList<Subcategory> subcategories) {
		this.subcategories = subcategories;
	}
	public String getJsonString() throws JSONException{
		Gson gson = new Gson();
		// Gson reads the instance fields by reflection, so keys such as has_text follow the field
		// names, and the static IMAGES_MAIN_PATH is left out.
		return gson.toJson(this);
	}
	@Override
	public String toString() {
		return "Category [name=" + name + ", path=" + path + ", subcategories="
				+ subcategories + "]";
	}
	//parse json object to Category
	public static Category parseJson(JSONObject json) throws JSONException{
		
		// Subcategories start as null and are set once the array has been parsed; a missing "name"
		// or "path" makes getString throw a JSONException to the caller.
		Category cat = new Category(json.getString("name"), json.getString("path"), null);
		Log.d("parseCat", json.getString("path")+" "+json.getString("name"));
		// getBoolean throws if "has_text" is absent, so every category JSON must carry it.
		if (json.getBoolean("has_text")){
			cat.setHasText();
		}
		ArrayList<Subcategory> cats = new ArrayList<Subcategory>();
		JSONArray catsArray = json.getJSONArray("subcategories");
		// An empty array gives an empty list rather than null.
		for (int i=0;i<catsArray.length();i++){
			cats.add(Subcategory.parseJson(catsArray.getJSONObject(i)));
		}
		cat.setSubcategories(cats);
		return cat;
	}
}
