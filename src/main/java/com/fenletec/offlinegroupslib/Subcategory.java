/*
 * Holds the data for one menu entry: an asset folder path, a display name, one or several icon
 * paths, the parent path, an optional nested Category and an optional list of string pairs. The
 * constructors cover different field combinations. The array constructors also take the first
 * element as the single icon path. getJsonString serializes the object with Gson using the field
 * names, and parseJson reads the same keys back, recursing into Category.parseJson for a nested
 * category.
 */
package com.fenletec.offlinegroupslib;

import android.util.Pair;

import com.google.gson.Gson;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Класс, описывающий каждую категорию
 * <p/>
 * имеееет следующие поля:
 * path - путь папки в папке assets, где хранятся все файлы
 * name - имя подкатегори
 * imgPath - путь к иконке, если одна на одну подкатегорию
 * imgPathArray - путь к иконкам, если требуется несколько иконок
 * mainPath - путь родительской категории
 */
public class Subcategory {
    private String path = null;
    private String name = null;
    private String imgPath = null;
    private String[] imgPathArray = null;
    private String mainPath = null;
    /**
     * When this is set, MenuFragment opens it as a second menu instead of showing the entry's
     * info.
     */
    private Category sCategory = null;

    /**
     * After parsing, either element of a pair may be null.
     */
    private ArrayList<Pair<String, String>> pairs = null;


    public Subcategory() {

    }

    public Subcategory(String name) {
        this.path = null;
        this.name = name;
        this.imgPathArray = null;
    }

    public Subcategory(String name, String imgPath) {
        this.path = null;
        this.name = name;
        this.imgPath = imgPath;
        this.imgPathArray = null;
    }

    public Subcategory(String path, String name, String imgPath) {
        this.path = path;
        this.name = name;
        this.imgPath = imgPath;
        this.imgPathArray = null;
    }

    public Subcategory(String path, String name, String[] imgPathArray) {
        this.path = path;
        this.name = name;
        this.imgPathArray = imgPathArray;
        // The array must be non-empty, or this index throws ArrayIndexOutOfBoundsException; the
        // same holds in the next constructor.
        this.imgPath = imgPathArray[0];
    }

    public Subcategory(String name, String[] imgPathArray) {
        this.path = null;
        this.name = name;
        this.imgPathArray = imgPathArray;
        this.imgPath = imgPathArray[0];
    }

    /**
     * name is cleared first and then assigned from the argument after the pairs are stored, so the
     * result is the same as assigning it directly.
     */
    public Subcategory(ArrayList<Pair<String, String>> pairs, String name) {
        this.path = null;
        this.name = null;
        this.imgPath = null;
        this.setPairs(pairs);
        this.name = name;
    }

    public String getMainPath() {
        return mainPath;
    }

    public void setMainPath(String mainPath) {
        this.mainPath = mainPath;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    @Override
    public String toString() {
        // The path appears only when it is non-null. imgPathArray, mainPath, sCategory and pairs
        // are never included.
        if (path != null)
            return "Subcategory [path=" + path + ", name=" + name + ", imgPath=" + imgPath + "]";
        return "Subcategory [name=" + name + ", imgPath=" + imgPath + "]";
    }

    public String[] getImgPathArray() {
        return imgPathArray;
    }

    public void setImgPathArray(String[] imgPathArray) {
        this.imgPathArray = imgPathArray;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getImgPath() {
        return imgPath;
    }

    public void setImgPath(String imgPath) {
        this.imgPath = imgPath;
    }

    /**
     * Метод для создания json строки
     *
     * @return json строка
     */
    public String getJsonString() throws JSONException {
        Gson gson = new Gson();

        // By default Gson writes each non-null field under its declared name, and these are
        // exactly the keys parseJson checks for.
        return gson.toJson(this);
    }

    /**
     * Статический метод, преобразующий json строку в объект класса Subcategory
     */
    public static Subcategory parseJson(JSONObject json) throws JSONException {
        Subcategory s = new Subcategory();
        // "name" is required; getString throws JSONException if it is absent.
        s.setName(json.getString("name"));
        if (json.has("imgPath")) {
            // When an icon path is present, the object is rebuilt with the two-argument
            // constructor. This happens before any other field is set, so nothing read so far is
            // lost.
            s = new Subcategory(json.getString("name"), json.getString("imgPath"));
        }

        if (json.has("path"))
            s.setPath(json.getString("path"));


        if (json.has("imgPathArray")) {
            JSONArray arr = json.getJSONArray("imgPathArray");
            String[] arr2 = new String[arr.length()];
            for (int i = 0; i < arr.length(); i++)
                arr2[i] = arr.getString(i);
            s.setImgPathArray(arr2);
        }

        if (json.has("mainPath"))
            s.setMainPath(json.getString("mainPath"));
        if (json.has("sCategory"))
            s.setsCategory(Category.parseJson(json.getJSONObject("sCategory")));

        if (json.has("pairs")) {
            JSONArray arr = json.getJSONArray("pairs");
            ArrayList<Pair<String, String>> p = new ArrayList<Pair<String, String>>();
            for (int i = 0; i < arr.length(); i++) {
                // Each element is read as a string and parsed again, so both a nested object (as
                // Gson writes a Pair) and JSON text are accepted.
                JSONObject tjson = new JSONObject(arr.getString(i));
                String first = null;
                String second = null;
                // A missing "first" or "second" key leaves that side of the Pair null.
                if (tjson.has("first"))
                    first = tjson.getString("first");
                if (tjson.has("second"))
                    second = tjson.getString("second");
                p.add(new Pair<String, String>(first, second));
            }
            s.setPairs(p);

            return s;
        }

        return s;
    }

    public Category getsCategory() {
        return sCategory;
    }

    public void setsCategory(Category sCategory) {
        this.sCategory = sCategory;
    }

    public ArrayList<Pair<String, String>> getPairs() {
        return pairs;
    }

    public void setPairs(ArrayList<Pair<String, String>> pairs) {
        this.pairs = pairs;
    }


}
