/*
 * Builds the app's top-level menu screen. onCreateView lays out one tappable picture box per
 * category in centred rows, three per row in portrait and four in landscape, and tapping a box
 * passes that category to the host MainActivity's showSecondMenu. The boxes come from
 * getCategories, which hard-codes a tree of twelve numbered sections. Each section is a Category
 * holding Subcategory entries; an entry is either a list of (text file, image file) name pairs or
 * a name-only wrapper around a nested Category. Every Category carries a slash-separated path such
 * as 4 or 4/6, and setMainPathes copies that path onto each of its direct children, so children
 * are stamped only after their category exists. Box pictures are read from assets at
 * Category.IMAGES_MAIN_PATH, then the category path, then 0.png.
 */
package com.misatix.anatomy.fragment;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.util.Log;
import android.util.Pair;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;

import com.misatix.anatomy.R;
import com.fenletec.offlinegroupslib.Category;
import com.fenletec.offlinegroupslib.MainActivity;
import com.fenletec.offlinegroupslib.Subcategory;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

/**
 * Subclass of the parent CategoriesFragment: the getters below override its protected hooks, and
 * onCreateView replaces its view building with a grid of category pictures.
 */
public class CategoriesFragment extends com.fenletec.offlinegroupslib.CategoriesFragment {

	/**
	 * Boxes per row. It starts at 3, and onCreateView sets it to 4 on a landscape display before
	 * any rows are built.
	 */
	private int boxesInRow = 3;

	/**
	 * Inflates getLayout(), finds the row container by getButtonsContId(), works out one box width
	 * from the display size, then walks the category list and fills rows left to right. It also
	 * stores the list in the inherited categories field before reading it back.
	 */
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

		// Inflated with a null parent, so this tree is not attached here; the fragment framework
		// attaches whatever this method returns.
		View v = inflater.inflate(getLayout(), null);
		// Cast to LinearLayout: the view with this id in categories_fragment must be a
		// LinearLayout, or this throws ClassCastException. Every row is appended to it below.
		LinearLayout cont = (LinearLayout) v.findViewById(getButtonsContId());
		// Centres the stack of rows vertically when the rows are shorter than the container.
		cont.setGravity(Gravity.CENTER_VERTICAL);
		// Raw display size in pixels from the Display getters. The width-versus-height test below
		// uses it to tell landscape from portrait.
		int screenWidth = getActivity().getWindowManager().getDefaultDisplay().getWidth();
    	int screenHeight = getActivity().getWindowManager().getDefaultDisplay().getHeight(); 
    	// 50 dp converted to pixels for the current density; at density 3.0 this gives 150.0,
    	// which the next line truncates to int. It is taken off one screen side before that side
    	// is divided by three.
    	float px = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 50, getResources().getDisplayMetrics());
    	int bannerHeight = (int)px;
    	
    	// Portrait width is the space left after bannerHeight, split three ways. Example: a 1080
    	// px wide screen with a 150 px bannerHeight gives (1080 - 150) / 3 = 310 px per box. The
    	// divisor is the literal 3, not boxesInRow.
    	int width = (screenWidth - bannerHeight)/3;
    	// Landscape means width strictly greater than height; a square display stays on the
    	// portrait branch.
    	if(screenWidth > screenHeight){
    		width = (screenHeight - bannerHeight)/3;
    		// In landscape the shorter side, the height, drives the size. For a 1920 by 1080
    		// screen and a 150 px bannerHeight, (1080 - 150) / 3 = 310, then 310 /
    		// 1.2956989247311828 is about 239.25, and the int cast gives 239.
    		double prop = 1.2956989247311828;
    		width = (int) (width/prop);
    		// Only this branch changes the row size; the portrait path uses the field's initial 3.
    		boxesInRow = 4;
    	}
		// The whole category tree is rebuilt by getCategories on each onCreateView call and kept
		// in the inherited field.
		categories = getCategories();
		Log.d("width - ", width + "");
		// There is no increment here because the inner loop advances k, so a new row starts only
		// while categories remain. The twelve categories from getCategories fill four rows of 3 in
		// portrait or three rows of 4 in landscape; a list of 7 with 3 per row would give rows of
		// 3, 3 and 1.
		for(int k = 0; k < categories.size();){
			LinearLayout row = new LinearLayout(getActivity());
			// Centres each row horizontally, so a short last row sits in the middle rather than at
			// the left edge.
			row.setGravity(Gravity.CENTER_HORIZONTAL);
			// Both bounds are checked so the last row stops at the end of the list instead of
			// indexing past it; i and k advance together.
			for(int i = 0; i < boxesInRow && k < categories.size(); ++i, ++k){
				LinearLayout box = new LinearLayout(getActivity());
				box.setOrientation(LinearLayout.VERTICAL);
				
				// Declared final so the click listener created below captures this box's own
				// category.
				final Category c = categories.get(k);
				try {
					// Each category's picture is always the file 0.png inside its asset folder.
					// The path is built from Category.IMAGES_MAIN_PATH and the category path; for
					// example, path 4 gives IMAGES_MAIN_PATH + /4/0.png.
					InputStream in = getActivity().getAssets().open(Category.IMAGES_MAIN_PATH + "/" + c.getPath()
							+ "/0.png");
					Bitmap bitmap = BitmapFactory.decodeStream(in);
					// The stream is closed right after decoding, so the Bitmap alone holds the
					// pixels from here on.
					in.close();
					ImageView img = new ImageView(getActivity());
					img.setImageBitmap(bitmap);
					// box height follows the image's aspect ratio
					int boxHeight = bitmap.getHeight()*width/bitmap.getWidth();
					// The integer multiply runs before the divide to keep precision: a 400 by 500
					// bitmap at width 310 gives 500 * 310 / 400 = 387 px tall. The weight of 1
					// shares any spare row width equally among the boxes of that row.
					box.setLayoutParams(new LinearLayout.LayoutParams(width, boxHeight, 1));
					// The image fills its box; the size lives on the box's layout params, not on
					// the image.
					img.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.MATCH_PARENT));
					// Padding of 5 raw pixels, not dp, on every side leaves a gap between
					// neighbouring pictures.
					img.setPadding(5, 5, 5, 5);
					box.addView(img);
				} catch (IOException e) {
					e.printStackTrace();
				}
				
				// Every box, with or without its picture, opens the second-level menu for its own
				// category. The host activity must be MainActivity; any other host makes the cast
				// inside onClick throw ClassCastException.
				box.setOnClickListener(new OnClickListener() {
					
					@Override
					public void onClick(View v) {
						((MainActivity)getActivity()).showSecondMenu(c);
						
					}
				});
				
				// Boxes are added in list order, so row r, slot i shows category r * boxesInRow +
				// i.
				row.addView(box);
			}
			// A row is attached to the container only once it is filled. Each row holds at least
			// one box, because the outer loop checks k before starting it.
			cont.addView(row);
		}
		
		// Returns the inflated root, which by now contains every row.
		return v;
	}
	/**
	 * Layout inflated by onCreateView. It must contain the LinearLayout whose id getButtonsContId
	 * returns.
	 */
	@Override
	protected int getLayout() {
		return R.layout.categories_fragment;
	}
	/**
	 * Id looked up in the inflated layout to find the LinearLayout that receives the rows.
	 */
	@Override
	protected int getButtonsContId() {
		return R.id.cont;
	}

	/**
	 * Drawable returned to the parent class; onCreateView in this file does not read it.
	 */
	@Override
	protected int getButtonBg() {
		return R.drawable.btn_bg;
	}

	/**
	 * Font file name returned to the parent class; onCreateView in this file sets no text and does
	 * not use it.
	 */
	@Override
	protected String getFontPath() {
		return "VENECIA.TTF";
	}

	/**
	 * Colour resource returned to the parent class; no view built in this file reads it.
	 */
	@Override
	protected int getTextColor() {
		return R.color.menu_text_color;
	}

	/**
	 * Builds the full menu tree from literals on each call and returns a new list. Sections are
	 * filled one after another in scoped blocks. Leaf Subcategory entries receive lists of (text,
	 * image) file-name pairs, while entries that open a further menu are created by name and given
	 * a nested Category through setsCategory. The order of the adds is the list order, and in many
	 * places an entry's position also decides the numbers in the nested paths.
	 */
	@Override
	protected ArrayList<Category> getCategories() {
		// Scratch references shared by every block. Each block allocates a fresh list before
		// filling it, so a list already passed to a constructor is never added to afterwards.
		ArrayList<Category> cats = new ArrayList<Category>();
		ArrayList<Subcategory> subcats;
		ArrayList<Subcategory> tempsubcat;
		ArrayList<Pair<String, String>> pairs;
		
		//1. Общая часть
		{
			// Section 1 children. The tissue and embryology wrappers below are fetched by literal
			// index, so they depend on their positions in this list.
			subcats = new ArrayList<Subcategory>();
			
			/*1.1 Клетка*/
			{
				pairs = new ArrayList<Pair<String,String>>();
				// Each pair names a text file and an image file. The same short names recur in
				// many categories (1/1.txt appears in most sections); what differs between such
				// entries is the main path that setMainPathes stamps on their subcategory.
				pairs.add(new Pair<String, String>("1/1.txt", "1/1.jpg"));
				pairs.add(new Pair<String, String>("1/2.txt", "1/2.jpg"));
				subcats.add(new Subcategory(pairs,"Клетка"));
			}
			
			/*1.2 Ткани
			 * 1.2.1 Введение
			 * 1.2.2 Эпителиальная ткань
			 * 1.2.3 Соединительная ткань
			 * 1.2.4 Мышечная ткань
			 * 1.2.5 Нервная ткань 
			 */
			{
				// Children of the nested tissue category. They are built before the Category
				// itself so the finished list can be passed to its constructor.
				tempsubcat = new ArrayList<Subcategory>();
				
				/*1.2.1 Введение*/
				{
					pairs = new ArrayList<Pair<String, String>>();
					// A null second element marks an entry that names a text file and no image
					// file.
					pairs.add(new Pair<String, String>("1.txt", null));
					tempsubcat.add(new Subcategory(pairs, "Введение"));
				}
				
				/*1.2.2 Эпителиальная ткань*/
				{
					pairs = new ArrayList<Pair<String, String>>();
					pairs.add(new Pair<String, String>("1/1.txt", "1/1.jpg"));
					tempsubcat.add(new Subcategory(pairs, "Эпителиальная ткань"));
				}
				/*1.2.3 Соединительная ткань*/
				{	
					pairs = new ArrayList<Pair<String, String>>();
					pairs.add(new Pair<String, String>("2/1.txt", "2/1.jpg"));
					pairs.add(new Pair<String, String>("2/2.txt", "2/2.jpg"));
					pairs.add(new Pair<String, String>("2/3.txt", "2/3.jpg"));
					pairs.add(new Pair<String, String>("2/4.txt", "2/4.jpg"));
					pairs.add(new Pair<String, String>("2/5.txt", "2/5.jpg"));
					tempsubcat.add(new Subcategory(pairs, "Соединительная ткань"));
				}
				/*1.2.4 Мышечная ткань*/
				{
					pairs = new ArrayList<Pair<String, String>>();
					pairs.add(new Pair<String, String>("3/1.txt", "3/1.jpg"));
					tempsubcat.add(new Subcategory(pairs, "Мышечная ткань"));
				}
				/*1.2.5 Нервная ткань*/
				{
					pairs = new ArrayList<Pair<String, String>>();
					pairs.add(new Pair<String, String>("4/1.txt", "4/1.jpg"));
					pairs.add(new Pair<String, String>("4/2.txt", "4/2.jpg"));
					pairs.add(new Pair<String, String>("4/3.txt", "4/3.jpg"));
					pairs.add(new Pair<String, String>("4/4.txt", "4/4.jpg"));
					pairs.add(new Pair<String, String>("4/5.txt", "4/5.jpg"));
					pairs.add(new Pair<String, String>("4/6.txt", "4/6.jpg"));
					pairs.add(new Pair<String, String>("4/7.txt", "4/7.jpg"));
					tempsubcat.add(new Subcategory(pairs, "Нервная ткань"));
				}
				// Path 1/2 is one more than this wrapper's index 1 in subcats, just as Клетка at
				// index 0 uses folder 1.
				Category tempCat = new Category("Ткани (Гистология)", "1/2", tempsubcat);
				// Stamps 1/2 onto each of the five tissue children. It has to follow the
				// constructor, because the path is read back from tempCat.
				setMainPathes(tempsubcat, tempCat.getPath());
				
				// A name-only entry with no pairs. What it shows comes from the nested category
				// attached on the next line.
				subcats.add(new Subcategory("Ткани (Гистология)"));
				// Index 1 refers to this wrapper only because Клетка was added first; adding an
				// entry before it would attach the category to the wrong item.
				subcats.get(1).setsCategory(tempCat);
			
				
			}
			/*1.3 Основы эмбриологии человека
			 * 1.3.1 Введение
			 * 1.3.2 Половые клетки и оплодотворение
			 * 1.3.3 Развитие зародыша
			 */
			{
				tempsubcat = new ArrayList<Subcategory>();
				/*1.3.1 Введение*/
				{
					pairs = new ArrayList<Pair<String, String>>();
					pairs.add(new Pair<String, String>("1.txt", null));
					tempsubcat.add(new Subcategory(pairs, "Введение"));
				}
				/*1.3.2 Половые клетки и оплодотворение*/
				{
					pairs = new ArrayList<Pair<String, String>>();
					pairs.add(new Pair<String, String>("1/1.txt", "1/1.jpg"));
					pairs.add(new Pair<String, String>("1/2.txt", "1/2.jpg"));
					pairs.add(new Pair<String, String>("1/3.txt", "1/3.jpg"));
					tempsubcat.add(new Subcategory(pairs, "Половые клетки и оплодотворение"));
				}
				/*1.3.3 Развитие зародыша*/
				{
					pairs = new ArrayList<Pair<String, String>>();
					pairs.add(new Pair<String, String>("2/1.txt", "2/1.jpg"));
					pairs.add(new Pair<String, String>("2/2.txt", "2/2.jpg"));
					tempsubcat.add(new Subcategory(pairs, "Развитие зародыша"));
				}
				
				// Path 1/3 is one more than this wrapper's index 2.
				Category tempCat = new Category("Основы эмбриологии человека", "1/3", tempsubcat);
				setMainPathes(tempsubcat, tempCat.getPath());
				
				subcats.add(new Subcategory(pairs, "Основы эмбриологии человека"));
				// Index 2 depends on exactly two entries having been added before this one.
				subcats.get(2).setsCategory(tempCat);
			}

		// Section 1 gets path 1. cats.get(0) below refers to it only because it is the first
		// category appended.
		cats.add(new Category("Общая часть", "1", subcats));
		// setHasText is called on each of the twelve top-level categories; none of the nested
		// categories built in this method gets it.
		cats.get(0).setHasText();
		// Runs after the nested categories were stamped, so the tissue children keep 1/2 while the
		// three direct children, the two wrappers included, receive 1.
		setMainPathes(subcats, cats.get(0).getPath());
		}
		
		//2 кости и их соединения
		{
			// Section 2 has no nested intro category. The three 2.1 topics go straight into
			// subcats at indexes 0 to 2, which pushes the later wrappers to indexes 3 to 6.
			subcats = new ArrayList<Subcategory>();
			/*2.1 Введение, строение и соединения костей
			 * 2.1.1 Введение
			 * 2.1.2 Строение костей
			 * 2.1.3 Соединение костей
			 */
			{
				/*2.1.1 Введение*/
				{
					pairs = new ArrayList<Pair<String,String>>();
					pairs.add(new Pair<String, String>("1.txt", null));
					subcats.add(new Subcategory(pairs, "Введение"));
				}
				/*2.1.2 Строение костей*/
				{
					pairs = new ArrayList<Pair<String,String>>();
					pairs.add(new Pair<String, String>("1/1.txt", "1/1.jpg"));
					pairs.add(new Pair<String, String>("1/2.txt", "1/2.jpg"));
					pairs.add(new Pair<String, String>("1/3.txt", "1/3.jpg"));
					subcats.add(new Subcategory(pairs, "Строение костей"));
				}
				/*2.1.3 Соединение костей*/
				{
					pairs = new ArrayList<Pair<String, String>>();
					pairs.add(new Pair<String, String>("2/1.txt", "2/1.jpg"));
					pairs.add(new Pair<String, String>("2/2.txt", "2/2.jpg"));
					subcats.add(new Subcategory(pairs, "Соединение костей"));
				}
			}
			/*2.2 Кости туловища и их соединения
			 * 2.2.1 Введение
			 * 2.2.2 Позвоночный столб
			 * 2.2.3 Грудная клетка */
			{
				tempsubcat = new ArrayList<Subcategory>();
				/*2.2.1 Введение*/
				{
					pairs = new ArrayList<Pair<String,String>>();
					pairs.add(new Pair<String, String>("1.txt", null));
					tempsubcat.add(new Subcategory(pairs, "Введение"));
				}
				/*2.2.2 Позвоночный столб*/
				{
					pairs = new ArrayList<Pair<String,String>>();
					pairs.add(new Pair<String, String>("1/1.txt", "1/1.jpg"));
					tempsubcat.add(new Subcategory(pairs, "Позвоночный столб"));
				}
				/*2.2.3 Грудная клетка*/
				{
					pairs = new ArrayList<Pair<String,String>>();
					pairs.add(new Pair<String, String>("2/1.txt", "2/1.jpg"));
					tempsubcat.add(new Subcategory(pairs,"Грудная клетка"));
				}
				// Path 2/3 equals this wrapper's index 3; 2/4, 2/5 and 2/6 below follow the same
				// rule.
				Category tempCat = new Category("Кости туловища и их соединения", "2/3", tempsubcat);
				setMainPathes(tempsubcat, tempCat.getPath());
				
				subcats.add(new Subcategory("Кости туловища и их соединения"));
				// Literal index 3 is correct only while exactly three entries precede this one.
				subcats.get(3).setsCategory(tempCat);
			}
			/*2.3 Кости верхней конечности и их соединения
			 * 2.3.1 Введение
			 * 2.3.2 Кости и соединения пояса верхней конечности
			 * 2.3.3 Кости и соединения свободной верхней конечности
			 */
			{
				tempsubcat = new ArrayList<Subcategory>();
				/*2.3.1 Введение*/
				{
					pairs = new ArrayList<Pair<String, String>>();
					pairs.add(new Pair<String, String>("1.txt", null));
					tempsubcat.add(new Subcategory(pairs, "Введение"));
				}
				/*2.3.2 Кости и соединения пояса верхней конечности*/
				{
					pairs = new ArrayList<Pair<String, String>>();
					pairs.add(new Pair<String, String>("1/1.txt", "1/1.jpg"));
					tempsubcat.add(new Subcategory(pairs, "Кости и соединения пояса верхней конечности"));
				}
				/*2.3.3 Кости и соединения свободной верхней конечности*/
				{
					pairs = new ArrayList<Pair<String, String>>();
					pairs.add(new Pair<String, String>("2/1.txt", "2/1.jpg"));
					tempsubcat.add(new Subcategory(pairs, "Кости и соединения свободной верхней конечности"));
				}
				Category tempCat = new Category("Кости верхней конечности и их соединения", "2/4", tempsubcat);
				setMainPathes(tempsubcat, tempCat.getPath());
				
				subcats.add(new Subcategory("Кости верхней конечности и их соединения"));
				subcats.get(4).setsCategory(tempCat);
			}
			/*2.4 Кости нижней конечности и их соединения
			 * 2.4.1 Введение
			 * 2.4.2 Кости и соединения таза
			 * 2.4.3 Кости и соединения свободной нижней конечности
			 */
			{
				tempsubcat = new ArrayList<Subcategory>();
				/*2.4.1 Введение*/
				{
					pairs = new ArrayList<Pair<String, String>>();
					pairs.add(new Pair<String, String>("1.txt", null));
					tempsubcat.add(new Subcategory(pairs,"Введение"));
				}
				/*2.4.2 Кости и соединения таза*/
				{
					pairs = new ArrayList<Pair<String, String>>();
					pairs.add(new Pair<String, String>("1/1.txt", "1/1.jpg"));
					pairs.add(new Pair<String, String>("1/2.txt", "1/2.jpg"));
					tempsubcat.add(new Subcategory(pairs, "Кости и соединения таза"));
				}
				/*2.4.3 Кости и соединения свободной нижней конечности*/
				{
					pairs = new ArrayList<Pair<String, String>>();
					pairs.add(new Pair<String, String>("2/1.txt", "2/1.jpg"));
					pairs.add(new Pair<String, String>("2/2.txt", "2/2.jpg"));
					tempsubcat.add(new Subcategory(pairs, "Кости и соединения свободной нижней конечности"));
				}	
				Category tempCat = new Category("Кости нижней конечности и их соединения", "2/5", tempsubcat);
				setMainPathes(tempsubcat, tempCat.getPath());
				
				subcats.add(new Subcategory("Кости нижней конечности и их соединения"));
				subcats.get(5).setsCategory(tempCat);
			}
			/*2.5 Череп
			 * 2.5.1 Введение
			 * 2.5.2 Кости черепа
			 * 2.5.3 Кости лица
			 * 2.5.4 Соединения костей черепа
			 * 2.5.5 Возрастные и половые особенности черепа
			 */
			{
				tempsubcat = new ArrayList<Subcategory>();
				/*2.5.1 Введение*/
				{
					pairs = new ArrayList<Pair<String, String>>();
					pairs.add(new Pair<String, String>("1.txt", null));
					tempsubcat.add(new Subcategory(pairs, "Введение"));
				}
				/*2.5.2 Кости черепа*/
				{
					pairs = new ArrayList<Pair<String, String>>();
					pairs.add(new Pair<String, String>("1/1.txt", "1/1.jpg"));
					tempsubcat.add(new Subcategory(pairs, "Кости черепа"));
				}
				/*2.5.3 Кости лица*/
				{
					pairs = new ArrayList<Pair<String, String>>();
					pairs.add(new Pair<String, String>("2/1.txt", "2/1.jpg"));
					pairs.add(new Pair<String, String>("2/2.txt", "2/2.jpg"));
					tempsubcat.add(new Subcategory(pairs, "Кости лица"));
				}
				/*2.5.4 Соединения костей черепа*/
				{
					pairs = new ArrayList<Pair<String, String>>();
					pairs.add(new Pair<String, String>("3/1.txt", "3/1.jpg"));
					pairs.add(new Pair<String, String>("3/2.txt", "3/2.jpg"));
					pairs.add(new Pair<String, String>("3/3.txt", "3/3.jpg"));
					tempsubcat.add(new Subcategory(pairs,"Соединения костей черепа"));
				}
				/*2.5.5 Возрастные и половые особенности черепа*/
				{
					pairs = new ArrayList<Pair<String, String>>();
					pairs.add(new Pair<String, String>("4/1.txt", "4/1.jpg"));
					tempsubcat.add(new Subcategory(pairs, "Возрастные и половые особенности черепа"));
				}
				// Череп is the seventh entry, index 6, with path 2/6, fetched by get(6) a few
				// lines down.
				Category tempCat = new Category("Череп", "2/6", tempsubcat);
				setMainPathes(tempsubcat, tempCat.getPath());
				
				subcats.add(new Subcategory("Череп"));
				subcats.get(6).setsCategory(tempCat);
			}
			
		// cats.get(1) is this section only because sections are appended in order.
		cats.add(new Category("Кости и их соединения", "2", subcats));
		cats.get(1).setHasText();
		setMainPathes(subcats, cats.get(1).getPath());
		}
		
		//3 мышечная система
		{
			subcats  = new ArrayList<Subcategory>();
			pairs = new ArrayList<Pair<String,String>>();
			/*3.1 Мышцы туловища
			 * 3.1.1 Мышцы и фасции спины
			 * 3.1.2 Мышцы и фасции груди
			 * 3.1.3 Мышцы и фасции живота
			 */
			{
				// The section 3 paths (3/1, 3/4, 3/5) are literals, not derived from list
				// positions.
				tempsubcat = new ArrayList<Subcategory>();
				/*3.1.1 Мышцы и фасции спины*/
				{
					pairs = new ArrayList<Pair<String,String>>();
					pairs.add(new Pair<String, String>("1/1.txt", null));
					tempsubcat.add(new Subcategory(pairs,"Мышцы и фасции спины"));
				}
				/*3.1.2 Мышцы и фасции груди*/
				{
					pairs = new ArrayList<Pair<String,String>>();
					pairs.add(new Pair<String, String>("2/1.txt", "2/1.jpg"));
					tempsubcat.add(new Subcategory(pairs,"Мышцы и фасции груди"));
				}
				/*3.1.3 Мышцы и фасции живота*/
				{
					pairs = new ArrayList<Pair<String,String>>();
					pairs.add(new Pair<String, String>("3/1.txt", "3/1.jpg"));
					pairs.add(new Pair<String, String>("3/2.txt", "3/2.jpg"));
					tempsubcat.add(new Subcategory(pairs,"Мышцы и фасции живота"));
				}
				Category tempCat = new Category("Мышцы туловища", "3/1", tempsubcat);
				setMainPathes(tempsubcat, tempCat.getPath());
				
				subcats.add(new Subcategory("Мышцы туловища"));
				// Index 0, because the trunk wrapper is the first entry added to section 3.
				subcats.get(0).setsCategory(tempCat);
			}
			/*3.2 Мышцы и фасции головы и шеи*/
			{
				/*3.2.1 Мышцы и фасции головы*/
				{
					// The head and neck topics go in directly as two leaf entries at indexes 1 and
					// 2, without a nested category.
					pairs = new ArrayList<Pair<String,String>>();
					pairs.add(new Pair<String, String>("1/1.txt", "1/1.jpg"));
					subcats.add(new Subcategory(pairs, "Мышцы и фасции головы"));
				}
				/*3.2.2 Мышцы и фасции шеи*/
				{
					pairs = new ArrayList<Pair<String,String>>();
					// The neck entry names only a text file; its image slot is null.
					pairs.add(new Pair<String, String>("2/1.txt", null));
					subcats.add(new Subcategory(pairs, "Мышцы и фасции шеи"));
				}
			}
			/*3.3 Мышцы и фасции верхней конечности*/
			{
				tempsubcat = new ArrayList<Subcategory>();
				/*3.3.1 Мышцы пояса верхней конечности*/
				{
					pairs = new ArrayList<Pair<String,String>>();
					pairs.add(new Pair<String, String>("1/1.txt", null));
					tempsubcat.add(new Subcategory(pairs,"Мышцы пояса верхней конечности"));
				}
				/*3.3.2 Мышцы свободной верхней конечности*/
				{
					pairs = new ArrayList<Pair<String,String>>();
					pairs.add(new Pair<String, String>("2/1.txt", "2/1.jpg"));
					tempsubcat.add(new Subcategory(pairs,"Мышцы свободной верхней конечности"));
				}
				Category tempCat = new Category("Мышцы и фасции верхней конечности", "3/4", tempsubcat);
				setMainPathes(tempsubcat, tempCat.getPath());
				
				subcats.add(new Subcategory("Мышцы и фасции верхней конечности"));
				// Index 3 comes after the trunk wrapper and the two head and neck entries.
				subcats.get(3).setsCategory(tempCat);
			}
			/*3.4 Мышцы и фасции нижней конечности*/
			{
				tempsubcat = new ArrayList<Subcategory>();
				/*3.4.1 Мышцы таза*/
				{
					pairs = new ArrayList<Pair<String,String>>();
					pairs.add(new Pair<String, String>("1/1.txt", null));
					tempsubcat.add(new Subcategory(pairs,"Мышцы таза"));
				}
				/*3.4.2 Мышцы свободной нижней конечности*/
				{
					pairs = new ArrayList<Pair<String,String>>();
					pairs.add(new Pair<String, String>("2/1.txt", "2/1.jpg"));
					tempsubcat.add(new Subcategory(pairs,"Мышцы свободной нижней конечности"));
				}
				Category tempCat = new Category("Мышцы и фасции нижней конечности", "3/5", tempsubcat);
				setMainPathes(tempsubcat, tempCat.getPath());
				
				subcats.add(new Subcategory("Мышцы и фасции нижней конечности"));
				// Index 4, right after the upper-limb wrapper.
				subcats.get(4).setsCategory(tempCat);
			}
			/*3.5 Физиология мышц*/
			{	
				pairs = new ArrayList<Pair<String, String>>();
				// The physiology pages sit in folder 6 while the entry itself is at index 5.
				pairs.add(new Pair<String, String>("6/1.txt", "6/1.jpg"));
				pairs.add(new Pair<String, String>("6/2.txt", "6/2.jpg"));
				pairs.add(new Pair<String, String>("6/3.txt", "6/3.jpg"));
			    pairs.add(new Pair<String, String>("6/4.txt", "6/4.jpg"));
				subcats.add(new Subcategory(pairs,"Физиология мышц"));
			}
		
		// cats.get(2) is the third section appended.
		cats.add(new Category("Мышечная система", "3", subcats));
		cats.get(2).setHasText();
		setMainPathes(subcats, cats.get(2).getPath());
		}
		
		//4 система органов пищеварения. пищеварение
		{
			// From here on, each wrapper is fetched with subcats.size()-1 rather than a literal
			// index.
			subcats = new ArrayList<Subcategory>();
			/*4.1 Введение*/
			{	
				pairs = new ArrayList<Pair<String,String>>();
				// The intro files have no folder prefix and sit directly under the section path 4.
				pairs.add(new Pair<String, String>("1.txt", "1.jpg"));
				pairs.add(new Pair<String, String>("2.txt", "2.jpg"));
				pairs.add(new Pair<String, String>("3.txt", "3.jpg"));
				pairs.add(new Pair<String, String>("4.txt", "4.jpg"));
				subcats.add(new Subcategory(pairs,"Введение"));
			}
			/*4.2 Полость рта
			 * 4.2.1 Введение
			 * 4.2.2 Язык
			 * 4.2.3 Зубы
			 * 4.2.4 Слюнные железы
			 * 4.2.5 Пищеварение в полости рта 
			 */
			{
				tempsubcat = new ArrayList<Subcategory>();
				/*4.2.1 Введение*/
				{
					pairs = new ArrayList<Pair<String,String>>();
					pairs.add(new Pair<String, String>("1.txt", "1.jpg"));
					tempsubcat.add(new Subcategory(pairs,"Введение"));
				}
				/*4.2.2 Язык*/
				{
					pairs = new ArrayList<Pair<String,String>>();
					pairs.add(new Pair<String, String>("1/1.txt", null));
					tempsubcat.add(new Subcategory(pairs,"Язык"));
				}
				/*4.2.3 Зубы*/
				{
					pairs = new ArrayList<Pair<String,String>>();
					pairs.add(new Pair<String, String>("2/1.txt", "2/1.jpg"));
					tempsubcat.add(new Subcategory(pairs,"Зубы"));
				}
				/*4.2.4 Слюнные железы*/
				{
					pairs = new ArrayList<Pair<String,String>>();
					pairs.add(new Pair<String, String>("3/1.txt", "3/1.jpg"));
					tempsubcat.add(new Subcategory(pairs,"Слюнные железы"));
				}
				/*4.2.5 Пищеварение в полости рта*/
				{
					pairs = new ArrayList<Pair<String,String>>();
					pairs.add(new Pair<String, String>("4/1.txt", "4/1.jpg"));
					pairs.add(new Pair<String, String>("4/2.txt", "4/2.jpg"));
					tempsubcat.add(new Subcategory(pairs,"Пищеварение в полости рта"));
				}
				// Literal path 4/1. Because the intro sits at index 0, the folder number in this
				// section equals the list index: Глотка at index 2 uses folder 2, and Всасывание
				// at index 11 uses folder 11.
				Category tempCat = new Category("Полость рта", "4/1", tempsubcat);
				setMainPathes(tempsubcat, tempCat.getPath());
				
				subcats.add(new Subcategory("Полость рта"));
				// Always picks the entry just added, so this line stays correct when entries
				// before it are inserted or removed.
				subcats.get(subcats.size()-1).setsCategory(tempCat);
			}
			
			
			/*4.3 Глотка*/
			{
				pairs = new ArrayList<Pair<String, String>>();
				pairs.add(new Pair<String, String>("2/1.txt", "2/1.jpg"));
				subcats.add(new Subcategory(pairs,"Глотка"));
			}
			
			/*4.4 Пищевод*/
			{
				pairs = new ArrayList<Pair<String, String>>();
				pairs.add(new Pair<String, String>("3/1.txt", "3/1.jpg"));
				subcats.add(new Subcategory(pairs,"Пищевод"));
			}

			/*4.5 Глотание*/
			{
				pairs = new ArrayList<Pair<String, String>>();
				pairs.add(new Pair<String, String>("4/1.txt", "4/1.jpg"));
				subcats.add(new Subcategory(pairs,"Глотание"));
			}
			
			/*4.6 Брюшная полость*/
			{
				pairs = new ArrayList<Pair<String, String>>();
				pairs.add(new Pair<String, String>("5/1.txt", "5/1.jpg"));
				subcats.add(new Subcategory(pairs,"Брюшная полость"));
			}
			/*4.7 Желудок
			 * 4.7.1 Введение
			 * 4.7.2 Пищеварение в желудке
			 */
			{
				tempsubcat = new ArrayList<Subcategory>();
				/*4.7.1 Введение*/
				{
					pairs = new ArrayList<Pair<String, String>>();
					pairs.add(new Pair<String, String>("1.txt", "1.jpg"));
					tempsubcat.add(new Subcategory(pairs,"Введение"));
				}
				/*4.7.2 Пищеварение в желудке*/
				{
					pairs = new ArrayList<Pair<String, String>>();
					pairs.add(new Pair<String, String>("1/1.txt", "1/1.jpg"));
					pairs.add(new Pair<String, String>("1/2.txt", "1/2.jpg"));
					pairs.add(new Pair<String, String>("1/3.txt", "1/3.jpg"));
					tempsubcat.add(new Subcategory(pairs,"Пищеварение в желудке"));
				}
				// 4/6 matches Желудок's index 6, after the intro, Полость рта and the four leaf
				// entries from Глотка to Брюшная полость.
				Category tempCat = new Category("Желудок", "4/6", tempsubcat);
				setMainPathes(tempsubcat, tempCat.getPath());
				
				subcats.add(new Subcategory("Желудок"));
				subcats.get(subcats.size()-1).setsCategory(tempCat);
			}
			/*4.8 Тонкая кишка*/
			{
				pairs = new ArrayList<Pair<String, String>>();
				pairs.add(new Pair<String, String>("7/1.txt", "7/1.jpg"));
				pairs.add(new Pair<String, String>("7/2.txt", "7/2.jpg"));
				pairs.add(new Pair<String, String>("7/3.txt", "7/3.jpg"));
				subcats.add(new Subcategory(pairs,"Тонкая кишка"));
			}
			/*4.9 Печень*/
			{
				pairs = new ArrayList<Pair<String, String>>();
				pairs.add(new Pair<String, String>("8/1.txt", "8/1.jpg"));
				subcats.add(new Subcategory(pairs,"Печень"));
			}
			/*4.10 Поджелудочная железа
			 * 4.10.1 Введение
			 * 4.10.2 Пищеварение в двенадцатиперстной кишке
			 * 4.10.3 Пищеварение в тощей и подвздошной кишке
			 */
			{
				tempsubcat = new ArrayList<Subcategory>();
				/*4.10.1 Введение*/
				{
					pairs = new ArrayList<Pair<String, String>>();
					pairs.add(new Pair<String, String>("1.txt", "1.jpg"));
					tempsubcat.add(new Subcategory(pairs,"Введение"));
				}
				/*4.10.2 Пищеварение в двенадцатиперстной кишке
				 * 4.10.3 Пищеварение в тощей и подвздошной кишке*/
				{
					pairs = new ArrayList<Pair<String, String>>();
					pairs.add(new Pair<String, String>("1/1.txt", "1/1.jpg"));
					tempsubcat.add(new Subcategory(pairs,"Пищеварение в двенадцатиперстной кишке"));
					// One block creates two entries. pairs is reassigned between them so each
					// subcategory gets its own list.
					pairs = new ArrayList<Pair<String, String>>();
					pairs.add(new Pair<String, String>("2/1.txt", "2/1.jpg"));
					pairs.add(new Pair<String, String>("2/2.txt", "2/2.jpg"));
					tempsubcat.add(new Subcategory(pairs,"Пищеварение в тощей и подвздошной кишке"));
				}
				// 4/9 matches this wrapper's index 9, after Тонкая кишка at 7 and Печень at 8.
				Category tempCat = new Category("Поджелудочная железа", "4/9", tempsubcat);
				setMainPathes(tempsubcat, tempCat.getPath());
				
				subcats.add(new Subcategory("Поджелудочная железа"));
				subcats.get(subcats.size()-1).setsCategory(tempCat);
			}
			/*4.11 Толстая кишка
			 * 4.11.1 Введение
			 * 4.11.2 Пищеварение в толстой кишке
			 */
			{
				tempsubcat = new ArrayList<Subcategory>();
				/*4.11.1 Введение*/
				{
					pairs = new ArrayList<Pair<String, String>>();
					pairs.add(new Pair<String, String>("1.txt", "1.jpg"));
					pairs.add(new Pair<String, String>("2.txt", "2.jpg"));
					tempsubcat.add(new Subcategory(pairs,"Введение"));
				}
				/*4.11.2 Пищеварение в толстой кишке*/
				{
					pairs = new ArrayList<Pair<String, String>>();
					pairs.add(new Pair<String, String>("1/1.txt", "1/1.jpg"));
					tempsubcat.add(new Subcategory(pairs,"Пищеварение в толстой кишке"));
				}
				// 4/10 for index 10, the last wrapper; Всасывание follows at index 11.
				Category tempCat = new Category("Толстая кишка", "4/10", tempsubcat);
				setMainPathes(tempsubcat, tempCat.getPath());
				
				subcats.add(new Subcategory("Толстая кишка"));
				subcats.get(subcats.size()-1).setsCategory(tempCat);
			}
			/*4.12 Всасывание*/
			{
				pairs = new ArrayList<Pair<String, String>>();
				pairs.add(new Pair<String, String>("11/1.txt", "11/1.jpg"));
				subcats.add(new Subcategory(pairs,"Всасывание"));
			}
		// cats.get(3) is this section. From section 5 on, both the path and the lookup come from
		// cats.size() instead of literals.
		cats.add(new Category("Система органов пищеварения. Пищеварение", "4", subcats));
		cats.get(3).setHasText();
		setMainPathes(subcats, cats.get(3).getPath());
		}
		
		//5 система органов дыхания. дыхание
		{
			// Section 5 starts directly with topics. Полость носа at index 0 uses folder 1, so
			// here the folder number is the index plus one.
			subcats = new ArrayList<Subcategory>();
			/*5.1 Полость носа*/
			{
				pairs = new ArrayList<Pair<String, String>>();
				pairs.add(new Pair<String, String>("1/1.txt", "1/1.jpg"));
				subcats.add(new Subcategory(pairs,"Полость носа"));
			}
			/*5.2 Гортань*/
			{
				pairs = new ArrayList<Pair<String, String>>();
				pairs.add(new Pair<String, String>("2/1.txt", "2/1.jpg"));
				pairs.add(new Pair<String, String>("2/2.txt", "2/2.jpg"));
				subcats.add(new Subcategory(pairs,"Гортань"));
			}
			/*5.3 Дыхательное горло*/
			{
				pairs = new ArrayList<Pair<String, String>>();
				pairs.add(new Pair<String, String>("3/1.txt", "3/1.jpg"));
				subcats.add(new Subcategory(pairs,"Дыхательное горло"));
			}
			/*5.4 Бронхи*/
			{
				pairs = new ArrayList<Pair<String, String>>();
				pairs.add(new Pair<String, String>("4/1.txt", "4/1.jpg"));
				subcats.add(new Subcategory(pairs,"Бронхи"));
			}
			/*5.5 Легкие*/
			{
				pairs = new ArrayList<Pair<String, String>>();
				pairs.add(new Pair<String, String>("5/1.txt", "5/1.jpg"));
				subcats.add(new Subcategory(pairs,"Легкие"));
			}
			/*5.6 Плевра*/
			{
				tempsubcat = new ArrayList<Subcategory>();
				/*5.6.1 Введение*/
				{
					pairs = new ArrayList<Pair<String, String>>();
					pairs.add(new Pair<String, String>("1.txt", "1.jpg"));
					tempsubcat.add(new Subcategory(pairs,"Введение"));
				}
				/*5.6.2 Граница плевральных мешков и легких*/
				{
					pairs = new ArrayList<Pair<String, String>>();
					pairs.add(new Pair<String, String>("1/1.txt", "1/1.jpg"));
					tempsubcat.add(new Subcategory(pairs,"Граница плевральных мешков и легких"));
				}
				// The path is derived: five entries precede Плевра, so 5/ + (5 + 1) gives 5/6, its
				// index 5 plus one. The section number 5 is still a literal.
				Category tempCat = new Category("Плевра", "5/" + (subcats.size()+1), tempsubcat);
				setMainPathes(tempsubcat, tempCat.getPath());
				
				subcats.add(new Subcategory("Плевра"));
				subcats.get(subcats.size()-1).setsCategory(tempCat);
			}
			/*5.7 средостение*/
			{
				pairs = new ArrayList<Pair<String, String>>();
				pairs.add(new Pair<String, String>("7/1.txt", "7/1.jpg"));
				// Index 6 with folder 7, by the same index-plus-one rule.
				subcats.add(new Subcategory(pairs,"Средостение"));
			}
			/*5.8 Дыхание*/
			{
				tempsubcat = new ArrayList<Subcategory>();
				/*5.8.1 Дыхание - Введение*/
				{
					pairs = new ArrayList<Pair<String, String>>();
					pairs.add(new Pair<String, String>("1.txt", "1.jpg"));
					tempsubcat.add(new Subcategory(pairs,"Введение"));
				}
				/*5.8.2 Механизм вдоха и выдоха*/
				{
					pairs = new ArrayList<Pair<String, String>>();
					pairs.add(new Pair<String, String>("1/1.txt", "1/1.jpg"));
					tempsubcat.add(new Subcategory(pairs,"Механизм вдоха и выдоха"));
				}
				/*5.8.3 Объемы легочного воздуха*/
				{
					pairs = new ArrayList<Pair<String, String>>();
					pairs.add(new Pair<String, String>("2/1.txt", "2/1.jpg"));
					tempsubcat.add(new Subcategory(pairs,"Объемы легочного воздуха"));
				}
				/*5.8.4 Вентиляция легких*/
				{
					pairs = new ArrayList<Pair<String, String>>();
					pairs.add(new Pair<String, String>("3/1.txt", "3/1.jpg"));
					pairs.add(new Pair<String, String>("3/2.txt", "3/2.jpg"));
					tempsubcat.add(new Subcategory(pairs,"Вентиляция легких"));
				}
				/*5.8.5 дыхательный центр*/
				{
					pairs = new ArrayList<Pair<String, String>>();
					pairs.add(new Pair<String, String>("4/1.txt", "4/1.jpg"));
					tempsubcat.add(new Subcategory(pairs,"Дыхательный центр"));
				}
				/*5.8.6 Газообмен в легких*/
				{
					pairs = new ArrayList<Pair<String, String>>();
					pairs.add(new Pair<String, String>("5/1.txt", "5/1.jpg"));
					tempsubcat.add(new Subcategory(pairs,"Газообмен в легких"));
				}
				/*5.8.7 Газообмен в тканях*/
				{
					pairs = new ArrayList<Pair<String, String>>();
					pairs.add(new Pair<String, String>("6/1.txt", "6/1.jpg"));
					tempsubcat.add(new Subcategory(pairs,"Газообмен в тканях"));
				}
				/*5.8.8 Перенос газов кровью*/
				{
					pairs = new ArrayList<Pair<String, String>>();
					pairs.add(new Pair<String, String>("7/1.txt", "7/1.jpg"));
					pairs.add(new Pair<String, String>("7/2.txt", "7/2.jpg"));
					tempsubcat.add(new Subcategory(pairs,"Перенос газов кровью"));
				}
				/*5.8.9 Дыхание в особых условиях*/
				{
					pairs = new ArrayList<Pair<String, String>>();
					pairs.add(new Pair<String, String>("8/1.txt", "8/1.jpg"));
					tempsubcat.add(new Subcategory(pairs,"Дыхание в особых условиях"));
				}
				// Seven entries precede this wrapper (five topics, Плевра and Средостение), so the
				// path is 5/8.
				Category tempCat = new Category("Дыхание", "5/" + (subcats.size() + 1), tempsubcat);
				setMainPathes(tempsubcat, tempCat.getPath());
				
				subcats.add(new Subcategory("Дыхание"));
				subcats.get(subcats.size()-1).setsCategory(tempCat);
			}
			
			
		// cats already holds four sections, so String.valueOf(4 + 1) gives path 5. cats.size()-1
		// on the next lines addresses this newly added category, and both numbers shift by
		// themselves if an earlier section is added or removed.
		cats.add(new Category("Система оранов дыхания. Дыхание", String.valueOf(cats.size()+1), subcats));
		cats.get(cats.size()-1).setHasText();
		setMainPathes(subcats, cats.get(cats.size()-1).getPath());
		}
		
		//6 обмен веществ и энергии. витамины
		{
			// Section 6 has no nested categories: the intro files sit at the section root, and the
			// topics use folders 1 to 4.
			subcats = new ArrayList<Subcategory>();
			/*6.1 Введение*/
			{
				pairs = new ArrayList<Pair<String,String>>();
				pairs.add(new Pair<String, String>("1.txt", "1.jpg"));
				subcats.add(new Subcategory(pairs,"Введение"));
			}
			
			/*6.2 Обмен энергии*/
			{
				pairs = new ArrayList<Pair<String,String>>();
				pairs.add(new Pair<String, String>("1/1.txt", "1/1.jpg"));
				pairs.add(new Pair<String, String>("1/2.txt", "1/2.jpg"));
				subcats.add(new Subcategory(pairs,"Обмен энергии"));
			}
			/*6.3 Обмен веществ*/
			{
				pairs = new ArrayList<Pair<String,String>>();
				pairs.add(new Pair<String, String>("2/1.txt", "2/1.jpg"));
				pairs.add(new Pair<String, String>("2/2.txt", "2/2.jpg"));
				subcats.add(new Subcategory(pairs,"Обмен веществ"));
			}
			/*6.4 Терморегуляция*/
			{
				pairs = new ArrayList<Pair<String,String>>();
				pairs.add(new Pair<String, String>("3/1.txt", "3/1.jpg"));
				subcats.add(new Subcategory(pairs,"Терморегуляция"));
			}
			/*6.5 Витамины*/
			{
				pairs = new ArrayList<Pair<String,String>>();
				pairs.add(new Pair<String, String>("4/1.txt", "4/1.jpg"));
				subcats.add(new Subcategory(pairs,"Витамины"));
			}
			
		// Five sections precede this one, so the path is 6.
		cats.add(new Category("Обмен веществ и энергии. Витамины", String.valueOf(cats.size()+1), subcats));
		cats.get(cats.size()-1).setHasText();
		setMainPathes(subcats, cats.get(cats.size()-1).getPath());
		}
		
		//7 мочеполовая система
		{
			// Section 7 opens with a root intro at index 0, so its nested paths use subcats.size()
			// with no + 1.
			subcats = new ArrayList<Subcategory>();
			/*7.1 Введение*/
			{
				pairs = new ArrayList<Pair<String,String>>();
				pairs.add(new Pair<String, String>("1.txt", "1.jpg"));
				subcats.add(new Subcategory(pairs,"Введение"));
			}
			/*7.2 Мочевые органы*/
			{
				tempsubcat = new ArrayList<Subcategory>();
				/*7.2.1 Введение*/
				{
					pairs = new ArrayList<Pair<String, String>>();
					pairs.add(new Pair<String, String>("1.txt", "1.jpg"));
					tempsubcat.add(new Subcategory(pairs, "Введение"));
				}
				/*7.2.2 Почки*/
				{
					pairs = new ArrayList<Pair<String, String>>();
					pairs.add(new Pair<String, String>("1/1.txt", "1/1.jpg"));
					pairs.add(new Pair<String, String>("1/2.txt", "1/2.jpg"));
					pairs.add(new Pair<String, String>("1/3.txt", "1/3.jpg"));
					tempsubcat.add(new Subcategory(pairs, "Почки"));
				}
				/*7.2.3 Почечные чашки, лоханка, мочеточник*/
				{
					pairs = new ArrayList<Pair<String, String>>();
					pairs.add(new Pair<String, String>("2/1.txt", "2/1.jpg"));
					tempsubcat.add(new Subcategory(pairs, "Почечные чашки, лоханка, мочеточник"));
				}
				/*7.2.4 Мочевой пузырь*/
				{
					pairs = new ArrayList<Pair<String, String>>();
					pairs.add(new Pair<String, String>("3/1.txt", "3/1.jpg"));
					tempsubcat.add(new Subcategory(pairs, "Мочевой пузырь"));
				}
				/*7.2.5 Выделение*/
				{
					pairs = new ArrayList<Pair<String, String>>();
					pairs.add(new Pair<String, String>("4/1.txt", "4/1.jpg"));
					tempsubcat.add(new Subcategory(pairs, "Выделение"));
				}
				
				// With only Введение added, this evaluates to String.valueOf(6 + 1) + / + 1, which
				// is 7/1, the index this wrapper is about to take.
				Category tempCat = new Category("Мочевые органы", String.valueOf(cats.size() + 1) + "/" + subcats.size(), tempsubcat);
				setMainPathes(tempsubcat, tempCat.getPath());
				
				subcats.add(new Subcategory("Мочевые органы"));
				subcats.get(subcats.size()-1).setsCategory(tempCat);
			}
			/*7.3 Половые органы*/
			{
				tempsubcat = new ArrayList<Subcategory>();
				/*7.3.1 Введение*/
				{
					pairs = new ArrayList<Pair<String, String>>();
					pairs.add(new Pair<String, String>("1.txt", "1.jpg"));
					tempsubcat.add(new Subcategory(pairs, "Введение"));
				}
				/*7.3.2 Мужские половые органы*/
				{
					pairs = new ArrayList<Pair<String, String>>();
					pairs.add(new Pair<String, String>("1/1.txt", "1/1.jpg"));
					tempsubcat.add(new Subcategory(pairs, "Мужские половые органы"));
				}
				/*7.3.3 Женские половые органы*/
				{
					pairs = new ArrayList<Pair<String, String>>();
					pairs.add(new Pair<String, String>("2/1.txt", "2/1.jpg"));
					pairs.add(new Pair<String, String>("2/2.txt", "2/2.jpg"));
					tempsubcat.add(new Subcategory(pairs, "Женские половые органы"));
				}
				
				// Two entries precede, giving 7/2. Промежность then sits at index 3 and uses
				// folder 3.
				Category tempCat = new Category("Половые органы", String.valueOf(cats.size() + 1) + "/" + subcats.size(), tempsubcat);
				setMainPathes(tempsubcat, tempCat.getPath());
				
				subcats.add(new Subcategory("Половые органы"));
				subcats.get(subcats.size()-1).setsCategory(tempCat);
			}
			/*7.4 Промежность*/
			{
				pairs = new ArrayList<Pair<String,String>>();
				pairs.add(new Pair<String, String>("3/1.txt", "3/1.jpg"));
				pairs.add(new Pair<String, String>("3/2.txt", "3/2.jpg"));
				subcats.add(new Subcategory(pairs,"Промежность"));
			}
			/*7.5 Молочные железы*/
			{
				pairs = new ArrayList<Pair<String,String>>();
				pairs.add(new Pair<String, String>("4/1.txt", "4/1.jpg"));
				subcats.add(new Subcategory(pairs,"Молочные железы"));
			}
		// Six sections precede, so the path is 7.
		cats.add(new Category("Мочеполовая система", String.valueOf(cats.size()+1), subcats));
		cats.get(cats.size()-1).setHasText();
		setMainPathes(subcats, cats.get(cats.size()-1).getPath());
		}
		
		//8 эндокринные железы
		{
			// Section 8 has a single entry, an intro with six text and image pairs at the section
			// root.
			subcats = new ArrayList<Subcategory>();
			/*8.1 Введение*/
			{	
				pairs = new ArrayList<Pair<String,String>>();
				pairs.add(new Pair<String, String>("1.txt", "1.jpg"));
				pairs.add(new Pair<String, String>("2.txt", "2.jpg"));
				pairs.add(new Pair<String, String>("3.txt", "3.jpg"));
				pairs.add(new Pair<String, String>("4.txt", "4.jpg"));
				pairs.add(new Pair<String, String>("5.txt", "5.jpg"));
				pairs.add(new Pair<String, String>("6.txt", "6.jpg"));
				subcats.add(new Subcategory(pairs,"Введение"));
			}
		
		// Path 8.
		cats.add(new Category("Эндокринные железы", String.valueOf(cats.size()+1), subcats));
		cats.get(cats.size()-1).setHasText();
		setMainPathes(subcats, cats.get(cats.size()-1).getPath());
		}
		
		//9 кровь. сердечно-сосудистая система. кровообращение
		{
			// Section 9 starts with Кровь at index 0 in folder 1, so its nested paths add one to
			// the count of preceding entries.
			subcats = new ArrayList<Subcategory>();
			/*9.1 Кровь*/
			{
				pairs = new ArrayList<Pair<String, String>>();
			    pairs.add(new Pair<String, String>("1/1.txt", "1/1.jpg"));
			    pairs.add(new Pair<String, String>("1/2.txt", "1/2.jpg"));
			    pairs.add(new Pair<String, String>("1/3.txt", "1/3.jpg"));
			    pairs.add(new Pair<String, String>("1/4.txt", "1/4.jpg"));
				subcats.add(new Subcategory(pairs,"Кровь"));
			}
			/*9.2 Кровеносная система*/
			{
				pairs = new ArrayList<Pair<String, String>>();
			    pairs.add(new Pair<String, String>("2/1.txt", "2/1.jpg"));
			    pairs.add(new Pair<String, String>("2/2.txt", "2/2.jpg"));
			    pairs.add(new Pair<String, String>("2/3.txt", "2/3.jpg"));
				subcats.add(new Subcategory(pairs,"Кровеносная система"));
			}
			/*9.3 Сердце*/
			{
				tempsubcat = new ArrayList<Subcategory>();	
				/*9.3.1 Введение*/
				{
					pairs = new ArrayList<Pair<String, String>>();
					pairs.add(new Pair<String, String>("1.txt", "1.jpg"));
					pairs.add(new Pair<String, String>("2.txt", "2.jpg"));
					pairs.add(new Pair<String, String>("3.txt", "3.jpg"));
					tempsubcat.add(new Subcategory(pairs, "Введение"));
				}
				/*9.3.2 Физиология сердца*/
				{
					pairs = new ArrayList<Pair<String, String>>();
					pairs.add(new Pair<String, String>("1/1.txt", "1/1.jpg"));
					tempsubcat.add(new Subcategory(pairs, "Физиология сердца"));
				}
				/*9.3.3 Цикл сердечной деятельности*/
				{
					pairs = new ArrayList<Pair<String, String>>();
					pairs.add(new Pair<String, String>("2/1.txt", "2/1.jpg"));
					tempsubcat.add(new Subcategory(pairs, "Цикл сердечной деятельности"));
				}
				/*9.3.4 Тоны сердца*/
				{
					pairs = new ArrayList<Pair<String, String>>();
					pairs.add(new Pair<String, String>("3/1.txt", "3/1.jpg"));
			    	tempsubcat.add(new Subcategory(pairs, "Тоны сердца"));
				}
				/*9.3.5 Систолический и минутный объемы сердца*/
				{
					pairs = new ArrayList<Pair<String, String>>();
					pairs.add(new Pair<String, String>("4/1.txt", "4/1.jpg"));
					tempsubcat.add(new Subcategory(pairs, "Систолический и минутный объемы сердца"));
				}
				/*9.3.6 Основные свойства сердечной мышцы*/
				{
					pairs = new ArrayList<Pair<String, String>>();
					pairs.add(new Pair<String, String>("5/1.txt", "5/1.jpg"));
					pairs.add(new Pair<String, String>("5/2.txt", "5/2.jpg"));
			    	tempsubcat.add(new Subcategory(pairs, "Основные свойства сердечной мышцы"));
				}
				/*9.3.7 Проводящая система сердца*/
				{
					pairs = new ArrayList<Pair<String, String>>();
					pairs.add(new Pair<String, String>("6/1.txt", "6/1.jpg"));
			    	tempsubcat.add(new Subcategory(pairs, "Проводящая система сердца"));
				}
				/*9.3.8 Электрические явления в сердце*/
				{
					pairs = new ArrayList<Pair<String, String>>();
					pairs.add(new Pair<String, String>("7/1.txt", "7/1.jpg"));
					pairs.add(new Pair<String, String>("7/2.txt", "7/2.jpg"));
					pairs.add(new Pair<String, String>("7/3.txt", "7/3.jpg"));
					pairs.add(new Pair<String, String>("7/4.txt", "7/4.jpg"));
			    	tempsubcat.add(new Subcategory(pairs, "Электрические явления в сердце"));
				}
				/*9.3.9 Иннервация сердца*/
				{
					pairs = new ArrayList<Pair<String, String>>();
					pairs.add(new Pair<String, String>("8/1.txt", "8/1.jpg"));
			    	tempsubcat.add(new Subcategory(pairs, "Иннервация сердца"));
				}
			// Eight sections are in cats and two entries in subcats, so the path is 9 + / + (2 +
			// 1), which is 9/3.
			Category tempCat = new Category("Сердце", String.valueOf(cats.size()+1) + "/" + (subcats.size() + 1), tempsubcat);
			setMainPathes(tempsubcat, tempCat.getPath());
			
			subcats.add(new Subcategory("Сердце"));
			subcats.get(subcats.size() - 1).setsCategory(tempCat);
				
			}
			/*9.4 Сосуды малого круга кровообращения*/
			{
				pairs = new ArrayList<Pair<String, String>>();
				pairs.add(new Pair<String, String>("4/1.txt", "4/1.jpg"));
				pairs.add(new Pair<String, String>("4/2.txt", "4/2.jpg"));
				subcats.add(new Subcategory(pairs,"Сосуды малого круга кровообращения"));
			}
			/*9.5 Артерии большого круга кровообращения*/
			{
				pairs = new ArrayList<Pair<String, String>>();
				// These names have an extra folder level, 5/1/, with no nested category; the entry
				// sits at index 4, one below its folder number.
				pairs.add(new Pair<String, String>("5/1/1.txt", "5/1/1.jpg"));
				pairs.add(new Pair<String, String>("5/1/2.txt", "5/1/2.jpg"));
				subcats.add(new Subcategory(pairs,"Артерии большого круга кровообращения"));
			}
			/*9.6 Вены большого круга кровообращения*/
			{
				tempsubcat = new ArrayList<Subcategory>();
				/*9.6.1 Введение*/
				{
					pairs = new ArrayList<Pair<String,String>>();
					pairs.add(new Pair<String, String>("1.txt", "1.jpg"));
					tempsubcat.add(new Subcategory(pairs,"Введение"));
				}
				/*9.6.2 Система воротной вены*/
				{
					pairs = new ArrayList<Pair<String,String>>();
					pairs.add(new Pair<String, String>("1/1.txt", "1/1.jpg"));
					tempsubcat.add(new Subcategory(pairs,"Система воротной вены"));
				}
				// Five entries precede (Кровь, Кровеносная система, Сердце and the two vessel
				// entries), giving 9/6.
				Category tempCat = new Category("Вены большого круга кровообращения", String.valueOf(cats.size()+1) + "/" + (subcats.size() + 1), tempsubcat);
				setMainPathes(tempsubcat, tempCat.getPath());
				
				subcats.add(new Subcategory("Вены большого круга кровообращения"));
				subcats.get(subcats.size()-1).setsCategory(tempCat);
			}
			/*9.7 скорость движения крови по сосудам*/
			{
				pairs = new ArrayList<Pair<String,String>>();
				pairs.add(new Pair<String, String>("7/1.txt", "7/1.jpg"));
				subcats.add(new Subcategory(pairs,"Скорость движения крови по сосудам"));
			}
			/*9.8 кровяное давление*/
			{
				tempsubcat = new ArrayList<Subcategory>();
				/*9.8.1 Введение*/
				{
					pairs = new ArrayList<Pair<String,String>>();
					pairs.add(new Pair<String, String>("1.txt", "1.jpg"));
					pairs.add(new Pair<String, String>("2.txt", "2.jpg"));
					pairs.add(new Pair<String, String>("3.txt", "3.jpg"));
					pairs.add(new Pair<String, String>("4.txt", "4.jpg"));
					tempsubcat.add(new Subcategory(pairs,"Введение"));
				}
				/*9.8.2 Пульс*/
				{
					pairs = new ArrayList<Pair<String,String>>();
					pairs.add(new Pair<String, String>("1/1.txt", "1/1.jpg"));
					tempsubcat.add(new Subcategory(pairs,"Пульс"));
				}
				/*9.8.3 Капилляры*/
				{
					pairs = new ArrayList<Pair<String,String>>();
					pairs.add(new Pair<String, String>("2/1.txt", "2/1.jpg"));
					tempsubcat.add(new Subcategory(pairs,"Капилляры"));
				}
				/*9.8.4 Факторы, способствующие движению крови по венам*/
				{
					pairs = new ArrayList<Pair<String,String>>();
					pairs.add(new Pair<String, String>("3/1.txt", "3/1.jpg"));
					tempsubcat.add(new Subcategory(pairs,"Факторы, способствующие движению крови по венам"));
				}
				/*9.8.5 Иннервация сосудов*/
				{
					pairs = new ArrayList<Pair<String,String>>();
					pairs.add(new Pair<String, String>("4/1.txt", "4/1.jpg"));
					tempsubcat.add(new Subcategory(pairs,"Иннервация сосудов"));
				}
				/*9.8.6 регуляция деятельности сердечно-сосудистой системы*/
				{
					pairs = new ArrayList<Pair<String,String>>();
					pairs.add(new Pair<String, String>("5/1.txt", "5/1.jpg"));
					pairs.add(new Pair<String, String>("5/2.txt", "5/2.jpg"));
					tempsubcat.add(new Subcategory(pairs,"Регуляция деятельности сердечно-сосудистой системы"));
				}
				// With Вены and the blood-speed entry added, seven entries precede, so the path is
				// 9/8.
				Category tempCat = new Category("Кровяное давление", String.valueOf(cats.size()+1) + "/" + (subcats.size() + 1), tempsubcat);
				setMainPathes(tempsubcat, tempCat.getPath());
				
				subcats.add(new Subcategory("Кровяное давление"));
				subcats.get(subcats.size() - 1).setsCategory(tempCat);
			}
			/*9.9 лимфатическая система*/
			{
				tempsubcat = new ArrayList<Subcategory>();
				/*9.9.1 Введение*/
				{
					pairs = new ArrayList<Pair<String,String>>();
					pairs.add(new Pair<String, String>("1.txt", "1.jpg"));
					pairs.add(new Pair<String, String>("2.txt", "2.jpg"));
					tempsubcat.add(new Subcategory(pairs,"Введение"));
				}
				/*9.9.2 Лимфатические сосуды и узлы отдельных областей*/
				{
					pairs = new ArrayList<Pair<String,String>>();
					pairs.add(new Pair<String, String>("1/1.txt", "1/1.jpg"));
					tempsubcat.add(new Subcategory(pairs,"Лимфатические сосуды и узлы отдельных областей"));
				}
				// Eight entries precede, giving 9/9. Селезенка and the immunity entry follow at
				// indexes 9 and 10, using folders 10 and 11.
				Category tempCat = new Category("Лимфатическая система", String.valueOf(cats.size()+1) + "/" + (subcats.size() + 1), tempsubcat);
				setMainPathes(tempsubcat, tempCat.getPath());
				
				subcats.add(new Subcategory("Лимфатическая система"));
				subcats.get(subcats.size()-1).setsCategory(tempCat);
			}
			/*9.10 селезенка*/
			{
				pairs = new ArrayList<Pair<String,String>>();
				pairs.add(new Pair<String, String>("10/1.txt", "10/1.jpg"));
				subcats.add(new Subcategory(pairs,"Селезенка"));
			}
			/*9.11 иммунитет*/
			{
				pairs = new ArrayList<Pair<String,String>>();
				pairs.add(new Pair<String, String>("11/1.txt", "11/1.jpg"));
				subcats.add(new Subcategory(pairs,"Имунная система. Иммунитет"));
			}
			
		// Eight sections precede, so the path is 9.
		cats.add(new Category("Кровь. Сердечно-сосудистая система. Кровообращение", String.valueOf(cats.size()+1), subcats));
		cats.get(cats.size()-1).setHasText();
		setMainPathes(subcats, cats.get(cats.size()-1).getPath());
		}
		
		//10 нервная система
		{
			// Section 10 begins with a root intro at index 0, so, as in section 7, the nested
			// paths use subcats.size() with no + 1.
			subcats  = new ArrayList<Subcategory>();
			/*10.0 Введение*/
			{
				pairs = new ArrayList<Pair<String,String>>();
				pairs.add(new Pair<String, String>("1.txt", "1.jpg"));
				subcats.add(new Subcategory(pairs,"Введение"));
			}
			/*10.1 Общая физиология центральной нервной системы*/
			{
				tempsubcat = new ArrayList<Subcategory>();
				/*10.1.1 Рефлекс - основная форма нервной деятельности*/
				{
					pairs = new ArrayList<Pair<String,String>>();
					pairs.add(new Pair<String, String>("1/1.txt", "1/1.jpg"));
					pairs.add(new Pair<String, String>("1/2.txt", "1/2.jpg"));
					pairs.add(new Pair<String, String>("1/3.txt", "1/3.jpg"));
					pairs.add(new Pair<String, String>("1/4.txt", "1/4.jpg"));
					pairs.add(new Pair<String, String>("1/5.txt", "1/5.jpg"));
					tempsubcat.add(new Subcategory(pairs,"Рефлекс - основная форма нервной деятельности"));
				}
				/*10.1.2 Торможение*/
				{
					pairs = new ArrayList<Pair<String,String>>();
					pairs.add(new Pair<String, String>("2/1.txt", "2/1.jpg"));
					pairs.add(new Pair<String, String>("2/2.txt", "2/2.jpg"));
					tempsubcat.add(new Subcategory(pairs,"Торможение"));
				}
			
				// Evaluation order matters here. cats.size()+1 is added as integers (9 + 1 = 10)
				// before the string concatenation starts, and one entry precedes, so the path is
				// 10/1. If a string were concatenated first, the 1 would be appended as text.
				Category tempCat = new Category("Общая физиология центральной нервной системы", cats.size()+1 + "/" + (subcats.size()), tempsubcat);
				setMainPathes(tempsubcat, tempCat.getPath());
				
				subcats.add(new Subcategory("Общая физиология центральной нервной системы"));
				subcats.get(subcats.size() - 1).setsCategory(tempCat);
			}
			/*10.2 спинной мозг*/
			{
				tempsubcat = new ArrayList<Subcategory>();
				/*10.2.1 Введение*/
				{
					pairs = new ArrayList<Pair<String,String>>();
					pairs.add(new Pair<String, String>("1.txt", "1.jpg"));
					pairs.add(new Pair<String, String>("2.txt", "2.jpg"));
					pairs.add(new Pair<String, String>("3.txt", "3.jpg"));
					tempsubcat.add(new Subcategory(pairs,"Введение"));
				}
				/*10.2.2 Физиология спинного мозга*/
				{
					pairs = new ArrayList<Pair<String,String>>();
					pairs.add(new Pair<String, String>("1/1.txt", "1/1.jpg"));
					tempsubcat.add(new Subcategory(pairs,"Физиология спинного мозга"));
				}
				
				// The same expression gives 10/2, with Введение and the first wrapper before it.
				Category tempCat = new Category("Спинной мозг",cats.size()+1 + "/" + (subcats.size()), tempsubcat);
				setMainPathes(tempsubcat, tempCat.getPath());
				
				subcats.add(new Subcategory("Спинной мозг"));
				subcats.get(subcats.size() - 1).setsCategory(tempCat);
			}
			/*10.3 головной мозг*/
			{
				tempsubcat = new ArrayList<Subcategory>();
				/*10.3.1 Введение*/
				{
					pairs = new ArrayList<Pair<String,String>>();
					pairs.add(new Pair<String, String>("1.txt", "1.jpg"));
					tempsubcat.add(new Subcategory(pairs, "Введение"));
				}
				/*10.3.2 Продолговатый мозг*/
				{
					pairs = new ArrayList<Pair<String,String>>();
					pairs.add(new Pair<String, String>("1/1.txt", "1/1.jpg"));
					pairs.add(new Pair<String, String>("1/2.txt", "1/2.jpg"));
					tempsubcat.add(new Subcategory(pairs,"Продолговатый мозг"));
				}
				/*10.3.3 Задний мозг*/
				{
					pairs = new ArrayList<Pair<String,String>>();
					pairs.add(new Pair<String, String>("2/1.txt", "2/1.jpg"));
					pairs.add(new Pair<String, String>("2/2.txt", "2/2.jpg"));
					tempsubcat.add(new Subcategory(pairs,"Задний мозг"));
				}
				/*10.3.4 Средний мозг*/
				{
					pairs = new ArrayList<Pair<String,String>>();
					pairs.add(new Pair<String, String>("3/1.txt", "3/1.jpg"));
					tempsubcat.add(new Subcategory(pairs,"Средний мозгг"));
				}
				/*10.3.5 Промежуточный мозг*/
				{
					pairs = new ArrayList<Pair<String,String>>();
					pairs.add(new Pair<String, String>("4/1.txt", "4/1.jpg"));
					pairs.add(new Pair<String, String>("4/2.txt", "4/2.jpg"));
					tempsubcat.add(new Subcategory(pairs,"Промежуточный мозг"));
				}
				/*10.3.6 Конечный мозг*/
				{
					pairs = new ArrayList<Pair<String,String>>();
					pairs.add(new Pair<String, String>("5/1.txt", "5/1.jpg"));
					pairs.add(new Pair<String, String>("5/2.txt", "5/2.jpg"));
					pairs.add(new Pair<String, String>("5/3.txt", "5/3.jpg"));
					tempsubcat.add(new Subcategory(pairs,"Конечный мозг"));
				}
				
				// Gives 10/3. The next two wrappers get 10/4 and 10/5, and Оболочки then lands at
				// index 6 with folder 6.
				Category tempCat = new Category("Головной мозг", String.valueOf(cats.size()+1) + "/" + subcats.size(), tempsubcat);
				setMainPathes(tempsubcat, tempCat.getPath());
				
				subcats.add(new Subcategory("Головной мозг"));
				subcats.get(subcats.size()-1).setsCategory(tempCat);
			}
			/*10.4 проводящие пути головного и спинного мозга*/
			{
				tempsubcat = new ArrayList<Subcategory>();
				/*10.4.1 Введение*/
				{
					pairs = new ArrayList<Pair<String,String>>();
					pairs.add(new Pair<String, String>("1.txt", "1.jpg"));
					tempsubcat.add(new Subcategory(pairs,"Введение"));
				}
				/*10.4.2 Физиология коры полушарий большого мозга*/
				{
					pairs = new ArrayList<Pair<String,String>>();
					pairs.add(new Pair<String, String>("1/1.txt", "1/1.jpg"));
					pairs.add(new Pair<String, String>("1/2.txt", "1/2.jpg"));
					pairs.add(new Pair<String, String>("1/3.txt", "1/3.jpg"));
					pairs.add(new Pair<String, String>("1/4.txt", "1/4.jpg"));
					tempsubcat.add(new Subcategory(pairs,"Физиология коры полушарий большого мозга"));
				}
				Category tempCat = new Category("Проводящие пути головного и спинного мозга", String.valueOf(cats.size()+1) + "/" + subcats.size(), tempsubcat);
				setMainPathes(tempsubcat, tempCat.getPath());
				
				subcats.add(new Subcategory("Проводящие пути головного и спинного мозга"));
				subcats.get(subcats.size()-1).setsCategory(tempCat);
			}
			/*10.5 высшая нервная деятельность*/
			{
				tempsubcat = new ArrayList<Subcategory>();
				/*10.5.1 Введение*/
				{
					pairs = new ArrayList<Pair<String,String>>();
					pairs.add(new Pair<String, String>("1.txt", "1.jpg"));
					pairs.add(new Pair<String, String>("2.txt", "2.jpg"));
					tempsubcat.add(new Subcategory(pairs, "Введение"));
				}
				/*10.5.2 Особенности высшей нервной деятельности человека*/
				{
					pairs = new ArrayList<Pair<String,String>>();
					pairs.add(new Pair<String, String>("1/1.txt", "1/1.jpg"));
					pairs.add(new Pair<String, String>("1/2.txt", "1/2.jpg"));
					tempsubcat.add(new Subcategory(pairs,"Особенности высшей нервной деятельности человека"));
				}
				
				Category tempCat = new Category("Высшая нервная деятельность", String.valueOf(cats.size()+1) + "/" + subcats.size(), tempsubcat);
				setMainPathes(tempsubcat, tempCat.getPath());
				
				subcats.add(new Subcategory("Высшая нервная деятельность"));
				subcats.get(subcats.size()-1).setsCategory(tempCat);
			}
			/*10.6 оболочки головного и спинного мозга*/
			{
				pairs = new ArrayList<Pair<String, String>>();
				pairs.add(new Pair<String, String>("6/1.txt", "6/1.jpg"));
				subcats.add(new Subcategory(pairs, "Оболочки головного и спинного мозга"));
			}
			
			/*10.7 Периферическая нервная система*/
			{
				tempsubcat = new ArrayList<Subcategory>();
				/*10.7.1 Введение*/
				{
					pairs = new ArrayList<Pair<String,String>>();
					pairs.add(new Pair<String, String>("1.txt", "1.jpg"));
					tempsubcat.add(new Subcategory(pairs, "Введение"));
				}
				/*10.7.2 Спинномозговые нервы*/
				{
					pairs = new ArrayList<Pair<String,String>>();
					pairs.add(new Pair<String, String>("1/1.txt", "1/1.jpg"));
					pairs.add(new Pair<String, String>("1/2.txt", "1/2.jpg"));
					pairs.add(new Pair<String, String>("1/3.txt", "1/3.jpg"));
					tempsubcat.add(new Subcategory(pairs,"Спинномозговые нервы"));
				}
				/*10.7.3 Черепные нервы*/
				{
					pairs = new ArrayList<Pair<String,String>>();
					pairs.add(new Pair<String, String>("2/1.txt", "2/1.jpg"));
					tempsubcat.add(new Subcategory(pairs,"Черепные нервы"));
				}
				// Seven entries precede, Оболочки included, so this is 10/7, and the next wrapper
				// is 10/8.
				Category tempCat = new Category("Периферическая нервная система", String.valueOf(cats.size()+1) + "/" + subcats.size(), tempsubcat);
				setMainPathes(tempsubcat, tempCat.getPath());
				
				subcats.add(new Subcategory("Периферическая нервная система"));
				subcats.get(subcats.size()-1).setsCategory(tempCat);
			}
			/*10.8 Вегетативная нервная система*/
			{
				tempsubcat = new ArrayList<Subcategory>();
				/*10.8.1 Введение*/
				{
					pairs = new ArrayList<Pair<String,String>>();
					pairs.add(new Pair<String, String>("1.txt", "1.jpg"));
					tempsubcat.add(new Subcategory(pairs, "Введение"));
				}
				/*10.8.2 Симпатическая нервная система*/
				{
					pairs = new ArrayList<Pair<String,String>>();
					pairs.add(new Pair<String, String>("1/1.txt", "1/1.jpg"));
					tempsubcat.add(new Subcategory(pairs, "Симпатическая нервная система"));
				}
				/*10.8.3 Парасимпатическая нервная система*/
				{
					pairs = new ArrayList<Pair<String,String>>();
					pairs.add(new Pair<String, String>("2/1.txt", "2/1.jpg"));
					tempsubcat.add(new Subcategory(pairs, "Парасимпатическая нервная система"));
				}
				/*10.8.4 Особенности функций вегетативной нервной системы*/
				{
					pairs = new ArrayList<Pair<String,String>>();
					pairs.add(new Pair<String, String>("3/1.txt", "3/1.jpg"));
					tempsubcat.add(new Subcategory(pairs, "Особенности функций вегетативной нервной системы"));
				}
				Category tempCat = new Category("Вегетативная нервная система", String.valueOf(cats.size()+1) + "/" + subcats.size(), tempsubcat);
				setMainPathes(tempsubcat, tempCat.getPath());
				
				subcats.add(new Subcategory("Вегетативная нервная система"));
				subcats.get(subcats.size()-1).setsCategory(tempCat);
			}
			
		// Nine sections precede, so the path is 10.
		cats.add(new Category("Нервная система", String.valueOf(cats.size()+1), subcats));
		cats.get(cats.size()-1).setHasText();
		setMainPathes(subcats, cats.get(cats.size()-1).getPath());
		}
		
		//11 органы чувств. сенсорные системы
		{
			// Section 11 also opens with a root intro, so its wrappers take the count of preceding
			// entries as their number.
			subcats = new ArrayList<Subcategory>();
			/*11.0 Введение*/
			{
				pairs = new ArrayList<Pair<String,String>>();
				pairs.add(new Pair<String, String>("1.txt", "1.jpg"));
				subcats.add(new Subcategory(pairs,"Введение"));
			}
			/*11.1 Зрительная сенсорная система*/
			{
				tempsubcat = new ArrayList<Subcategory>();
				/*11.1.1 - введение*/
				{
					pairs = new ArrayList<Pair<String,String>>();
					pairs.add(new Pair<String, String>("1.txt", "1.jpg"));
					tempsubcat.add(new Subcategory(pairs,"Введение"));
				}
				/*11.1.2 строение глаза*/
				{
					pairs = new ArrayList<Pair<String,String>>();
					pairs.add(new Pair<String, String>("1/1.txt", "1/1.jpg"));
					tempsubcat.add(new Subcategory(pairs, "Строение глаза"));
				}
				/*11.1.3 физиология зрения*/
				{
					pairs = new ArrayList<Pair<String,String>>();
					pairs.add(new Pair<String, String>("2/1.txt", "2/1.jpg"));
					pairs.add(new Pair<String, String>("2/2.txt", "2/2.jpg"));
					pairs.add(new Pair<String, String>("2/3.txt", "2/3.jpg"));
					pairs.add(new Pair<String, String>("2/4.txt", "2/4.jpg"));
					pairs.add(new Pair<String, String>("2/5.txt", "2/5.jpg"));
					pairs.add(new Pair<String, String>("2/6.txt", "2/6.jpg"));
					tempsubcat.add(new Subcategory(pairs,"Физиология зрения"));
				}
				// One entry precedes, giving 11/1.
				Category tempCat = new Category("Зрительная сенсорная система", String.valueOf(cats.size()+1) + "/" + subcats.size(), tempsubcat);
				setMainPathes(tempsubcat, tempCat.getPath());
				
				subcats.add(new Subcategory("Зрительная сенсорная система"));
				subcats.get(subcats.size()-1).setsCategory(tempCat);
			}
			
			/*11.2 орган слуха и равновесия*/
			{
				tempsubcat = new ArrayList<Subcategory>();
				/*11.2.1 Введение*/
				{
					pairs = new ArrayList<Pair<String,String>>();
					pairs.add(new Pair<String, String>("1.txt", "1.jpg"));
					pairs.add(new Pair<String, String>("2.txt", "2.jpg"));
					pairs.add(new Pair<String, String>("3.txt", "3.jpg"));
					tempsubcat.add(new Subcategory(pairs,"Введение"));
				}
				/*11.2.2 Слуховая сенсорная система*/
				{
					pairs = new ArrayList<Pair<String,String>>();
					pairs.add(new Pair<String, String>("1/1.txt", "1/1.jpg"));
					tempsubcat.add(new Subcategory(pairs,"Слуховая сенсорная система"));
				}
				/*11.2.3 Вестибулярный аппарат (орган равновесия)*/
				{
					pairs = new ArrayList<Pair<String,String>>();
					pairs.add(new Pair<String, String>("2/1.txt", "2/1.jpg"));
					tempsubcat.add(new Subcategory(pairs,"Вестибулярный аппарат (орган равновесия)"));
				}
				// Gives 11/2. Анализаторы follows at index 3 and uses folder 3.
				Category tempCat = new Category("Орган слуха и равновесия", String.valueOf(cats.size()+1) + "/" + subcats.size(), tempsubcat);
				setMainPathes(tempsubcat, tempCat.getPath());
				
				subcats.add(new Subcategory("Орган слуха и равновесия"));
				subcats.get(subcats.size()-1).setsCategory(tempCat);
			}
			/*11.3 Анализаторы обоняния и вкуса*/
			{
				pairs = new ArrayList<Pair<String,String>>();
				pairs.add(new Pair<String, String>("3/1.txt", "3/1.jpg"));
				subcats.add(new Subcategory(pairs, "Анализаторы обоняния и вкуса"));
			}
			
		// Ten sections precede, so the path is 11.
		cats.add(new Category("Органы чувств. Сенсорные системы", String.valueOf(cats.size()+1), subcats));
		cats.get(cats.size()-1).setHasText();
		setMainPathes(subcats, cats.get(cats.size()-1).getPath());
		}
		
		//12 кожа и ее производные
		{
			// Section 12 has two leaf entries and no nested categories.
			subcats = new ArrayList<Subcategory>();
		
			/*12.1 Введение*/
			{
				pairs = new ArrayList<Pair<String, String>>();
				pairs.add(new Pair<String, String>("1.txt", "1.jpg"));
				subcats.add(new Subcategory(pairs,"Введение"));
			}
			/*12.2 Кожная сенсорная система*/
			{
				pairs = new ArrayList<Pair<String, String>>();
				pairs.add(new Pair<String, String>("1/1.txt", "1/1.jpg"));
				subcats.add(new Subcategory(pairs,"Кожная сенсорная система"));
			}
			
		// The twelfth and last section, path 12.
		cats.add(new Category("Кожа и ее производные", String.valueOf(cats.size()+1), subcats));
		cats.get(cats.size()-1).setHasText();
		setMainPathes(subcats, cats.get(cats.size()-1).getPath());
		}
	
	// Returns the freshly built list. onCreateView stores it and makes one box per element.
	return cats;
	}
	
	@SuppressWarnings("unused")
	private void setSubSubcategory(Subcategory subcat, String catPath, String name,  int n){
		ArrayList<Subcategory> tempSubcats = new ArrayList<Subcategory>();
		for(int i = 0; i < n; ++i){
			tempSubcats.add(new Subcategory(i+1 + ".txt", name + ": Блюдо № " + (i+1), ""));
		}	
		Category tempCat = new Category(name, catPath, tempSubcats);
		setMainPathes(tempSubcats, tempCat.getPath());
		
		tempCat.setHasText();
		subcat.setsCategory(tempCat);
	}
	/**
	 * Gives each subcategory in the list the same main path. It touches only direct children; a
	 * wrapper's nested children are stamped in a separate call, which is why getCategories calls
	 * this once per nested category and once per section. An empty list changes nothing.
	 */
	private void setMainPathes(ArrayList<Subcategory> subcats, String mainPath){
		for(int i  = 0; i < subcats.size(); ++i){
			subcats.get(i).setMainPath(mainPath);
		}
	}
}
