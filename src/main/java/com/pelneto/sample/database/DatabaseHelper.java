/*
 * Wraps the app's local database, reached through the shared Application.database handle, with one
 * group of methods per table: the user profile, favourites, quotes, topics, saved lessons,
 * vocabulary words and their categories, phrases, EnglishCrazy entries and categories, and the
 * class, unit and lesson course content. Each read runs a query, walks the Cursor and copies
 * columns into model objects. Each write builds ContentValues and inserts, updates or deletes
 * rows. Callers reach the helper through getInstance, and the static user field caches the profile
 * between calls until clearUser drops it. Four deletes and one update run on fresh background
 * threads and return before the work finishes; every other call runs on the caller's thread.
 */
package com.pelneto.sample.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.util.Log;

import com.pelneto.sample.Application;
import com.pelneto.sample.model.CategoryEnglishCrazy;
import com.pelneto.sample.model.CategoryVocabulary;
import com.pelneto.sample.model.ClassUnit;
import com.pelneto.sample.model.EnglishCrazy;
import com.pelneto.sample.model.EnglishPhrase;
import com.pelneto.sample.model.GrammarLesson;
import com.pelneto.sample.model.Lesson;
import com.pelneto.sample.model.Quote;
import com.pelneto.sample.model.Unit;
import com.pelneto.sample.model.UnitLesson;
import com.pelneto.sample.model.User;
import com.pelneto.sample.model.Vocabulary;
import com.pelneto.sample.utils.CommonUtil;
import com.pelneto.sample.utils.SharePreUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class DatabaseHelper {
    /**
     * Table name shared by the EnglishSpeaking methods near the end of the class. They splice it
     * into SQL text or pass it to insert and delete, so changing it redirects all of them at once.
     */
    private String tableEnglishSpeaking = "EnglishSpeaking";
    /**
     * Process-wide cache that getUser fills and clearUser resets. Being static, it is shared by
     * every DatabaseHelper instance, and saveUser does not touch it.
     */
    public static User user;

    private static DatabaseHelper databaseHelper = null;
    /**
     * Returns the single shared helper, creating it on the first call; every later call returns
     * that same object.
     */
    public static DatabaseHelper getInstance(){
        if (databaseHelper==null){
            databaseHelper = new DatabaseHelper();
        }
        return databaseHelper;
    }

    /**
     * Queries the User table only while the static cache is null. Once a row has been read, later
     * calls return the cached object without touching the database. If the table is empty the
     * cache stays null, so the query runs again on the next call. Only the first row is used.
     */
    public User getUser() {
        if (user == null) {
            String queryUser = "select * from User";
            Cursor curse = Application.database.rawQuery(queryUser,null);
            if(curse.moveToFirst()){
                String id=curse.getString(curse.getColumnIndex("id"));
                // Reads the column named frist_name, the same key saveUser writes, so the two must
                // stay in step.
                String first_name=curse.getString(curse.getColumnIndex("frist_name"));
                String last_name=curse.getString(curse.getColumnIndex("last_name"));
                String email=curse.getString(curse.getColumnIndex("email"));
                String gender=curse.getString(curse.getColumnIndex("gender"));
                user = new User(id,first_name,last_name,email,gender);
            }
            curse.close();
        }
        return user;
    }

    /**
     * Unlike getUser, this always queries the table and never reads or fills the static cache,
     * because the local variable shadows that field. Returns null when no row exists.
     */
    public User getUserFromLocal() {

        String sql = "select * from user";
        Cursor cursor  = Application.database.rawQuery(sql,null);
        User user = null;
        if (cursor.moveToNext()){
            String id=cursor.getString(cursor.getColumnIndex("id"));
            String first_name=cursor.getString(cursor.getColumnIndex("frist_name"));
            String last_name=cursor.getString(cursor.getColumnIndex("last_name"));
            String email=cursor.getString(cursor.getColumnIndex("email"));
            String gender=cursor.getString(cursor.getColumnIndex("gender"));
            user = new User(id,first_name,last_name,email,gender);

        }
        cursor.close();

        return user;
    }

    /**
     * Inserts a new row from the given user without removing older rows or updating the static
     * cache. getUser keeps returning any earlier cached value until clearUser sets it back to
     * null.
     */
    public void saveUser(User user){
        ContentValues values = new ContentValues();
        values.put("id", user.id);
        values.put("frist_name", user.first_name);
        values.put("last_name", user.last_name);
        values.put("email", user.email);
        values.put("gender", user.gender);
        Application.database.insert("User",null, values);
        }

    /**
     * Empties the User table and drops the cache, so the next getUser call reads from the database
     * again.
     */
    public void clearUser(){
        Application.database.delete("User",null,null);
        user = null;
    }

    /**
     * Stores a post id in the Favourite table and returns the insert result so the caller can
     * check it.
     */
    public long saveFavourite(String id) {
        ContentValues values = new ContentValues();
        values.put("id_post", id);
        long l = Application.database.insert("Favourite", null, values);
        return l;
    }

    /**
     * Removes every Favourite row whose id_post equals id and returns the number of rows deleted;
     * zero means the id was not stored.
     */
    public int deleteFavourite(String id) {
        return Application.database.delete("Favourite", " id_post = ? ", new String[]{id});
    }

    /**
     * Inserts a quote unconditionally, with no duplicate check; the overload that takes a Quote
     * checks for an existing date first.
     */
    public void onSaveQuote( String text, String author, String date, String time) {
        ContentValues values = new ContentValues();
        values.put("text", text);
        values.put("author", author);
        values.put("date", date);
        values.put("time", time);
        Application.database.insert("Quote", null, values);
    }

    /**
     * Builds Lesson objects holding only name and flag from rows of the topic table with favourite
     * = 1, so each returned lesson has favourite set to true. An empty result gives an empty list.
     */
    public ArrayList<Lesson> getFavourite(){
        String query ="select * from topic where favourite = 1 ";
        Cursor c = Application.database.rawQuery(query,null);
        ArrayList<Lesson> lessons = new ArrayList<>();
        while (c.moveToNext()){
            String name =  c.getString(c.getColumnIndex("name"));
            int value = c.getInt(c.getColumnIndex("favourite"));
            boolean favourite = value > 0;
            Lesson lesson = new Lesson();
            lesson.name = name;
            lesson.favourite = favourite;
            lessons.add(lesson);
        }
        return lessons;
    }

    /**
     * Inserts the quote only if no Quote row already has the same date. Through this method at
     * most one quote is stored per date: saving two quotes with the same date string keeps only
     * the first.
     */
    public void onSaveQuote(Quote quote) {


        String query="select * from Quote where date = ?";
        Cursor c = Application.database.rawQuery(query,new String[]{String.valueOf(quote.date)});
        if(c.getCount() == 0 ) {
            ContentValues values = new ContentValues();
            values.put("text", quote.text);
            values.put("author", quote.author);
            values.put("date", quote.date);
            values.put("time", quote.time);
            Application.database.insert("Quote", null, values);
        }
        c.close();
    }

    /**
     * True when topic_quote already has a row with this lesson's name. The cursor is closed before
     * the count is tested.
     */
    public boolean checkTopicExist(Lesson lesson) {
        String query="select * from topic_quote where  name  = ?" ;
        Cursor c = Application.database.rawQuery(query,new String[]{String.valueOf(lesson.name)});
        int count = c.getCount();
        c.close();
        return  count > 0 ? true : false;
    }

    /**
     * Adds a topic_quote row with only name and type, so the favourite column is left to whatever
     * the table supplies.
     */
    public void insertTopic(Lesson lesson) {
        ContentValues values = new ContentValues();
        values.put("name", lesson.name);
        values.put("type", lesson.type);
        Application.database.insert("topic_quote", null, values);
    }

    /**
     * Reads the favourite flag of the topic_quote row that matches the lesson's name. When no row
     * exists, it inserts one through insertTopic and reports false, so this read also registers
     * unknown topics. A null lesson returns false without touching the database. Any positive
     * stored value counts as favourite: 1 gives true and 0 gives false.
     */
    public boolean checkFavourite( Lesson lesson) {
        if(lesson != null){
            String query="select * from topic_quote where  name  = ?" ;
            Cursor c = Application.database.rawQuery(query,new String[]{String.valueOf(lesson.name)});
            if(c.getCount() >0){
                c.moveToFirst();
                int colIndex =c.getColumnIndex("favourite");
                int data = c.getInt(colIndex);
                boolean favourite = data > 0;
                c.close();
                return favourite;
            }
            else{
                insertTopic(lesson);
                return false;
            }
        }
        return false;
    }

    /**
     * Marks a quote as shown and stamps it with the quote's date. QuoteOfDay picks only rows whose
     * show column is 0, so this call removes the quote from the pool until the next reset.
     */
    public void updateQuote(Quote quote) {
        ContentValues values = new ContentValues();
        values.put("show",true);
        values.put("date",quote.date);
        Application.database.update("quote",values," id = ? ",new String[]{""+ quote.id});
    }

    /**
     * Picks a random quote from those not yet shown. Only id, text and author are filled. Marking
     * the quote as shown is left to updateQuote, so without that call the same quote can come up
     * again.
     */
    public  Quote QuoteOfDay() {
        Quote quote = null;
        String query = "select * from quote where show = 0";
        Cursor cursor = Application.database.rawQuery(query,null);
        if(cursor.getCount() >0 ){
             // nextInt(count) yields 0 to count-1, which is always a valid cursor position. With 4
             // unshown quotes, the index is one of 0, 1, 2 or 3.
             int index = new Random().nextInt(cursor.getCount());
             cursor.moveToPosition(index);
             quote = getQuoteByCursor(cursor);
            return quote;
        }else{

            // every quote has been shown: reset the flags and pick again
            ContentValues values = new ContentValues();
            // Putting false stores 0, which matches the show = 0 filter of the retry query.
            values.put("show",false);
            Application.database.update("quote",values,null,null);

            String query2 = "select * from quote where show = 0";
            Cursor cursor2 = Application.database.rawQuery(query2,null);
            // If the table has no rows at all, this count is still zero and the method returns
            // null.
            if(cursor2.getCount() > 0){
                int index = new Random().nextInt(cursor2.getCount());
                cursor2.moveToPosition(index);
                quote = getQuoteByCursor(cursor2);
            }
            return quote;
        }

    }

    /**
     * Reads the current row of a cursor the caller has already positioned. The date, time and show
     * columns are not copied.
     */
    private Quote getQuoteByCursor(Cursor cursor) {
        Quote quote = null;
        int id = cursor.getInt(cursor.getColumnIndex("id"));
        String text = cursor.getString(cursor.getColumnIndex("text"));
        String author = cursor.getString(cursor.getColumnIndex("author"));
        quote = new Quote();
        quote.id = id;
        quote.text = text;
        quote.author = author;
        return quote;
    }


    /**
     * True when the catelog table holds a row with exactly this name.
     */
    public boolean checkCategoryExist(String name ){
        String query = "select * from catelog where name = ?";
        Cursor c = Application.database.rawQuery(query,new String[]{String.valueOf(name)});
        int count =c.getCount();
        c.close();
        return  count > 0 ;
    }
    /**
     * Counts lesson rows with favourite = 1. insertLesson always writes that value, so each saved
     * lesson is counted.
     */
    public int getCountLessonFavourite(){
        String query ="select * from lesson where favourite = 1";
        Cursor c = Application.database.rawQuery(query,null);
        int count =c.getCount();
        c.close();
        return count;
    }
    /**
     * Counts every EnglishGrammar row with no filter. insertEnglishGrammar writes no favourite
     * value, so each stored row counts.
     */
    public int getCountEnglishGrammarFavourite(){
        String query ="select * from EnglishGrammar";
        Cursor c = Application.database.rawQuery(query,null);
        int count =c.getCount();
        c.close();
        return count;
    }

    /**
     * Reports whether the lesson's id has a row in the lesson table. The presence of that row is
     * the favourite state here, and a null lesson gives false.
     */
    public boolean checkFavouriteLesson(Lesson lesson) {
        boolean f = false;
        if (lesson != null) {
            // The id is spliced into the SQL as a quoted literal: id 12 produces where id ='12'.
            String checkExist = "select * from lesson where  id  ='" + lesson.id + "'";
            Cursor cursor = Application.database.rawQuery(checkExist, null);
            int count = cursor.getCount();
            cursor.close();
            if (count > 0) {
                f = true;
            } else {
                f = false;
            }
        }
        return f;
    }

    /**
     * Same presence test as checkFavouriteLesson, run against the EnglishGrammar table.
     */
    public boolean checkFavouriteEnglishGrammar(Lesson lesson) {
        boolean f = false;
        if (lesson != null) {
            String checkExist = "select * from EnglishGrammar where  id  ='" + lesson.id + "'";
            Cursor cursor = Application.database.rawQuery(checkExist, null);
            int count = cursor.getCount();
            cursor.close();
            if (count > 0) {
                f = true;
            } else {
                f = false;
            }
        }
        return f;
    }

    /**
     * Undoes insertLesson for the same id; afterwards checkFavouriteLesson returns false for this
     * lesson.
     */
    public void deleteLesson(Lesson lesson) {
        Application.database.delete("lesson", " id = ? ", new String[]{"" + lesson.id});
    }

    /**
     * Undoes insertEnglishGrammar for the same id; afterwards checkFavouriteEnglishGrammar returns
     * false.
     */
    public void deleteEnglishGrammar(Lesson lesson) {
        Application.database.delete("EnglishGrammar", " id = ? ", new String[]{"" + lesson.id});
    }

    /**
     * Saves a copy of the lesson with favourite fixed at 1, so getCountLessonFavourite counts it.
     * A null lesson is ignored.
     */
    public void insertLesson(Lesson lesson) {
        if(lesson!=null){
            ContentValues values = new ContentValues();
            values.put("id", lesson.id);
            values.put("name", lesson.name);
            values.put("author", lesson.author);
            values.put("content", lesson.content);
            int value = 1;
            values.put("favourite", value);
            values.put("sound", lesson.sound);
            Application.database.insert("lesson", null, values);
        }
    }

    /**
     * Saves id, name, author and content only. sound is not stored, and getEnglishGrammars sets it
     * to N/A when reading back. A null lesson is ignored.
     */
    public void insertEnglishGrammar(Lesson lesson) {
        if(lesson!=null){
            ContentValues values = new ContentValues();
            values.put("id", lesson.id);
            values.put("name", lesson.name);
            values.put("author", lesson.author);
            values.put("content", lesson.content);
            Application.database.insert("EnglishGrammar", null, values);
        }
    }

    /**
     * Rebuilds every stored grammar lesson in the order the table returns them; an empty table
     * yields an empty list.
     */
    public List<Lesson> getEnglishGrammars() {
        String sql = " select * from EnglishGrammar";
        Cursor cursor= Application.database.rawQuery(sql,null);
        List<Lesson> lessons = new ArrayList<>();
        while (cursor.moveToNext()){
            int id=cursor.getInt(cursor.getColumnIndex("id"));
            String name=cursor.getString(cursor.getColumnIndex("name"));
            String author=cursor.getString(cursor.getColumnIndex("author"));
            String content=cursor.getString(cursor.getColumnIndex("content"));

            Lesson lesson  = new Lesson();
            lesson.id = id;
            lesson.name= name;
            lesson.author = author;
            lesson.content = content;
            lesson.sound = "N/A";
            lessons.add(lesson);
        }
        cursor.close();
        return  lessons;
    }

    /**
     * Returns the MyWord row with this id, or null. The loop stops after the first row.
     */
    public Vocabulary getTopicFromId( int id){
        String sql = " select * from MyWord where id  = "+ id;
        Cursor cursor = Application.database.rawQuery(sql,null);
        Vocabulary vocabulary = null;
        while (cursor.moveToNext()){
            vocabulary = getVocabularyFromCursor(cursor);
            break;
        }
        cursor.close();
        return vocabulary;
    }

    /**
     * Finds the first MyWord row whose image column equals the given path, after logging the query
     * text at error level.
     */
    public Vocabulary getVocabularyFromImage( String image){
        String sql = " select * from MyWord where image  = ?";
        Log.e("suog","query "+ sql);
        Cursor cursor = Application.database.rawQuery(sql,new String[]{String.valueOf(image)});
        Vocabulary vocabulary = null;
        while (cursor.moveToNext()){
            vocabulary = getVocabularyFromCursor(cursor);
            break;
        }
        cursor.close();
        return vocabulary;
    }

    /**
     * Collects every MyWord row in the group. groupID is spliced into the SQL text as written, so
     * it has to be a numeric literal such as 3.
     */
    public List<Vocabulary> getVocabulariesFromGroupID( String groupID){
        List<Vocabulary> vocabularies = new ArrayList<>();
        String sql = " select * from MyWord where groupID = "+ groupID;
        Cursor cursor = Application.database.rawQuery(sql,null);
        while (cursor.moveToNext()){
            Vocabulary vocabulary = getVocabularyFromCursor(cursor);
            vocabularies.add(vocabulary);
        }
        cursor.close();
        return vocabularies;
    }

    /**
     * Maps the current cursor row to a full Vocabulary; the caller positions the cursor and closes
     * it. favourite is read as an integer, and any positive value becomes true.
     */
    private Vocabulary getVocabularyFromCursor(Cursor cursor) {
        Vocabulary vocabulary;
        int id = cursor.getInt(cursor.getColumnIndex("id"));
        String name = cursor.getString(cursor.getColumnIndex("name"));
        String mean = cursor.getString(cursor.getColumnIndex("mean"));
        String your_mean = cursor.getString(cursor.getColumnIndex("your_mean"));
        String spell = cursor.getString(cursor.getColumnIndex("spell"));
        int groupID = cursor.getInt(cursor.getColumnIndex("groupID"));
        String example1 = cursor.getString(cursor.getColumnIndex("example1"));
        String mean_example1 = cursor.getString(cursor.getColumnIndex("mean_example1"));
        String example2 = cursor.getString(cursor.getColumnIndex("example2"));
        String mean_example2 = cursor.getString(cursor.getColumnIndex("mean_example2"));
        String image = cursor.getString(cursor.getColumnIndex("image"));
        int category = cursor.getInt(cursor.getColumnIndex("category"));
        int value = cursor.getInt(cursor.getColumnIndex("favourite"));
        boolean favourite = value > 0;
        vocabulary = new Vocabulary(id, name, mean, your_mean, spell,
                groupID, example1, mean_example1, example2,
                mean_example2, favourite, image, category);
        return vocabulary;
    }

    /**
     * Selects only the name column, so index 0 is that column. Returns null when no category has
     * this id.
     */
    public String getGroupNameFromId( int id){
        String sql = "select name from Catelog where id = "+ id;
        Cursor cursor = Application.database.rawQuery(sql,null);
        String name = null;
        if(cursor.moveToFirst()){
            name = cursor.getString(0);
            cursor.close();
        }
        return name;
    }

    /**
     * Replaces the image path of one MyWord row; ids that don't match change nothing.
     */
    public void updateImage(int id , String path) {
        ContentValues values = new ContentValues();
        values.put("image", path);
        Application.database.update("MyWord", values, " id = ? ", new String[]{"" + id});
    }

    /**
     * Looks up one catelog row by id and fills id, name and position, leaving learn and count at
     * their defaults. Returns null when the id is absent.
     */
    public CategoryVocabulary getCategory( int id){
        CategoryVocabulary category = null;
        String sql = "select * from catelog where id =" + id;
        Cursor cursor = Application.database.rawQuery(sql,null);
       if(cursor.moveToFirst()){
           String name = cursor.getString(cursor.getColumnIndex("name"));
           int position = cursor.getInt(cursor.getColumnIndex("position"));
           category = new CategoryVocabulary();
           category.id = id;
           category.name = name;
           category.position = position;
           return category;
       }
        cursor.close();
       return category;
    }

    /**
     * Returns the category at the position saved in SharePreUtils, indexing a list ordered by id
     * descending. With ids 9, 6 and 2 stored, position 1 gives id 6, while position 3 falls past
     * the end and gives id 9.
     */
    public CategoryVocabulary getCategory(Context context){
        String query1="select * from catelog  order by id desc";
        Cursor cursor= Application.database.rawQuery(query1,null);
        List<CategoryVocabulary> categories = new ArrayList<>();
        while (cursor.moveToNext()){
            int id=cursor.getInt(cursor.getColumnIndex("id"));
            String name=cursor.getString(cursor.getColumnIndex("name"));
            int position=cursor.getInt(cursor.getColumnIndex("position"));
            int learn = cursor.getInt(cursor.getColumnIndex("learn"));
            CategoryVocabulary category = new CategoryVocabulary();
            category.id = id;
            category.name = name;
            category.position = position;
            category.learn = learn;
            categories.add(category);
        }
        cursor.close();

        int position = SharePreUtils.getPositionCategory(context);
            if(position < categories.size()){
                return categories.get(position);
            }else{
                // Falls back to the newest category, or to null when there is none.
                return categories.isEmpty() ? null : categories.get(0);
            }
    }

    /**
     * Lists every category with the newest id first, trims names, and fills count through
     * countItem, which runs one extra query per category.
     */
    public List<CategoryVocabulary> getCategories(){
        List<CategoryVocabulary> categories = new ArrayList<>();
        String query="select * from catelog  order by id desc";
        Cursor cursor= Application.database.rawQuery(query,null);
        while (cursor.moveToNext()){
            int id=cursor.getInt(cursor.getColumnIndex("id"));
            String name=cursor.getString(cursor.getColumnIndex("name"));
            int position=cursor.getInt(cursor.getColumnIndex("position"));
            int learn = cursor.getInt(cursor.getColumnIndex("learn"));
            CategoryVocabulary category = new CategoryVocabulary();
            category.id = id;
            category.name = name.trim();
            category.position = position;
            category.learn = learn;
            category.count = countItem(id);
            categories.add(category);
        }
        cursor.close();
        return categories;
    }

    /**
     * Counts the MyWord rows in this group whose favourite is 1; getCategories stores the result
     * as each category's count.
     */
    private int countItem(int groupID) {
        int count ;
        String query = "select * from  MyWord where favourite = 1 and groupID  = "+groupID;
        Cursor cursor = Application.database.rawQuery(query,null);
        count = cursor.getCount();
        cursor.close();
        return count;
    }

    /**
     * Tests whether any MyWord row has example2 equal to the given number.
     * deletePhraseFromVocabulary matches on the same column, so a true result here means that
     * delete would remove rows.
     */
    public boolean checkPhraseInVocabulary(int example2) {
        String query = " select * from MyWord where example2 = "+ example2;

        Cursor cursor = Application.database.rawQuery(query,null);
        int count = cursor.getCount();
        cursor.close();
        return  count  >0 ;
    }

    /**
     * Deletes every MyWord row whose example2 equals phrase_id and returns how many were removed.
     */
    public  long deletePhraseFromVocabulary(int phrase_id) {
        return Application.database.delete("MyWord","example2 = ?",new String[]{""+phrase_id});
    }

    /**
     * Flips the in-memory flag first and then writes it, so the object changes even when no row
     * has this id. The return value is the number of rows updated, which is 0 in that case.
     * Calling it twice restores the original value.
     */
    public int updateVocabularyFavorite(Vocabulary vocabulary){
        vocabulary.favourite = !vocabulary.favourite;
        ContentValues values = new ContentValues();
        values.put("favourite",vocabulary.favourite);
        int i = Application.database.update("MyWord",values," id = ? ",new String[]{""+vocabulary.id});
        return i;

    }

    /**
     * Saves a phrase into the Phrase table with category fixed at 0, whatever the phrase holds.
     */
    public void insertPhrase(EnglishPhrase phrase) {
        ContentValues values = new ContentValues();
        values.put("id",phrase.id);
        values.put("name",phrase.name);
        values.put("spell",phrase.spell);
        values.put("mean",phrase.mean);
        values.put("example",phrase.example);
        values.put("translate",phrase.translate);
        values.put("category",0);
        values.put("image",phrase.image);
        values.put("your_mean", phrase.your_mean);
        Application.database.insert("Phrase",null,values);
    }

    /**
     * Returns the Phrase row with this id as a fully filled object, or null when none exists.
     */
    public EnglishPhrase getPhrase(int phrase_id) {
        String query = "select * from Phrase where id =  "+phrase_id;
        Cursor cursor = Application.database.rawQuery(query,null);
        EnglishPhrase phrase=null;
       if( cursor.moveToNext()){
           String name=cursor.getString(cursor.getColumnIndex("name"));
           String spell = cursor.getString(cursor.getColumnIndex("spell"));
           String mean=cursor.getString(cursor.getColumnIndex("mean"));
           String example=cursor.getString(cursor.getColumnIndex("example"));
           String translate=cursor.getString(cursor.getColumnIndex("translate"));
           String image = cursor.getString(cursor.getColumnIndex("image"));
           String your_mean = cursor.getString(cursor.getColumnIndex("your_mean"));
           phrase = new EnglishPhrase();
           phrase.id = phrase_id;
           phrase.name=name;
           phrase.spell=spell;
           phrase.mean=mean;
           phrase.example=example;
           phrase.translate=translate;
           phrase.image=image;
           phrase.your_mean=your_mean;
           cursor.close();
           return phrase;
       }
        return phrase;
    }

    /**
     * Loads every phrase, newest id first, with all stored columns filled.
     */
    public  List<EnglishPhrase>  getPhrases(){
        String query = "select * from Phrase order by id desc";
        Cursor cursor = Application.database.rawQuery(query,null);
        List<EnglishPhrase> phrases = new ArrayList<>();
        while (cursor.moveToNext()){
            int id=cursor.getInt(cursor.getColumnIndex("id"));
            String name=cursor.getString(cursor.getColumnIndex("name"));
            String spell = cursor.getString(cursor.getColumnIndex("spell"));
            String mean=cursor.getString(cursor.getColumnIndex("mean"));
            String example=cursor.getString(cursor.getColumnIndex("example"));
            String translate=cursor.getString(cursor.getColumnIndex("translate"));
            String image = cursor.getString(cursor.getColumnIndex("image"));
            String your_mean = cursor.getString(cursor.getColumnIndex("your_mean"));
            EnglishPhrase phrase = new EnglishPhrase();
            phrase.id = id;
            phrase.name=name;
            phrase.spell=spell;
            phrase.mean=mean;
            phrase.example=example;
            phrase.translate=translate;

            phrase.image=image;
            phrase.your_mean=your_mean;
            phrases.add(phrase);
        }
        cursor.close();
        return phrases;
    }

    /**
     * Lists Phrase ids, highest first, without building phrase objects.
     */
    public List<Integer> getPhraseIDs() {
        String query = "select * from Phrase order by id desc";
        Cursor cursor = Application.database.rawQuery(query,null);
        List<Integer> ids = new ArrayList<>();
        while (cursor.moveToNext()){
            int id=cursor.getInt(cursor.getColumnIndex("id"));
            ids.add(id);
        }
        cursor.close();
        return ids;
    }

    /**
     * Deletes each listed id on a new background thread and returns at once, so the rows may still
     * be present right after the call. That thread reads the list, so the caller should not change
     * it in the meantime.
     */
    public void deletePhraseByID(final List<Integer> ids){
      new Thread(new Runnable() {
          @Override
          public void run() {
              for (Integer id:ids){
                  Application.database.delete("Phrase"," id = ? ",new String[]{""+id});
              }
          }
      }).start();
    }

    /**
     * Lists EnglishCrazy ids, highest first.
     */
    public List<Integer> getEnglishCrazyIDs() {
        String query = "select * from EnglishCrazy order by id desc";
        Cursor cursor = Application.database.rawQuery(query,null);
        List<Integer> ids = new ArrayList<>();
        while (cursor.moveToNext()){
            int id=cursor.getInt(cursor.getColumnIndex("id"));
            ids.add(id);
        }
        cursor.close();
        return ids;
    }

    /**
     * Returns id, name, spell, mean and your_mean of one EnglishCrazy row, or null. example,
     * translate, category and image are not read back.
     */
    public EnglishCrazy getCrazyByID(int id) {
        String query = "select * from EnglishCrazy where id =  "+id;
        Cursor cursor = Application.database.rawQuery(query,null);
        EnglishCrazy crazy = null;
        if (cursor.moveToNext()){
            String name=cursor.getString(cursor.getColumnIndex("name"));
            String spell = cursor.getString(cursor.getColumnIndex("spell"));
            String mean=cursor.getString(cursor.getColumnIndex("mean"));
            String your_mean = cursor.getString(cursor.getColumnIndex("your_mean"));
            crazy = new EnglishCrazy();
            crazy.id = id;
            crazy.name=name;
            crazy.spell=spell;
            crazy.mean=mean;
            crazy.your_mean=your_mean;
            cursor.close();
        }
        return crazy;
    }

    /**
     * Same background deletion as deletePhraseByID, applied to EnglishCrazy rows.
     */
    public void deleteEnglishCrazyByID(final List<Integer> ids) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                for(Integer id:ids){
                    Application.database.delete("EnglishCrazy"," id = ? ",new String[]{""+id});
                }
            }
        }).start();
    }

    /**
     * Clears the whole EnglishCrazy table on a background thread; the method returns before the
     * rows are gone.
     */
    public void deleteEnglishCrazy() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                Application.database.delete("EnglishCrazy",null,null);
            }
        }).start();
    }

    /**
     * Stores every field of the entry, including its own category, unlike insertPhrase, which
     * forces category to 0.
     */
    public void insertEnglishCrazy(EnglishCrazy phrase) {
        ContentValues values = new ContentValues();
        values.put("id",phrase.id);
        values.put("name",phrase.name);
        values.put("spell",phrase.spell);
        values.put("mean",phrase.mean);
        values.put("example",phrase.example);
        values.put("translate",phrase.translate);
        values.put("category",phrase.category);
        values.put("image",phrase.image);
        values.put("your_mean", phrase.your_mean);
        Application.database.insert("EnglishCrazy",null,values);
    }

    /**
     * Saves a category with the caller's id and name.
     */
    public void insertCategoryEnglishCrazy(CategoryEnglishCrazy category) {
        ContentValues values = new ContentValues();
        values.put("id",category.id);
        values.put("name",category.name);
        Application.database.insert("CategoryEnglishCrazy",null,values);
    }

    /**
     * Removes the listed categories on a background thread. EnglishCrazy rows that point to them
     * are not touched.
     */
    public void deleteCategoryEnglishCrazyById(final List<Integer> ids) {
       new Thread(new Runnable() {
           @Override
           public void run() {
               for (Integer id : ids){
                   Application.database.delete("CategoryEnglishCrazy"," id = ? ",new String[]{""+id});
               }
           }
       }).start();
    }

    /**
     * Lists CategoryEnglishCrazy ids, highest first.
     */
    public List<Integer> getCategoryEnglishCrazyIDs() {
        String query = "select * from CategoryEnglishCrazy order by id desc";
        Cursor cursor = Application.database.rawQuery(query,null);
        List<Integer> ids = new ArrayList<>();
        while (cursor.moveToNext()){
            int id=cursor.getInt(cursor.getColumnIndex("id"));
            ids.add(id);
        }
        cursor.close();
        return ids;
    }

    /**
     * Uses a bound id argument and returns the first matching category, or null when there is
     * none.
     */
    public CategoryEnglishCrazy getCategoryEnglishCrazyByID(int id) {
        Cursor cursor = Application.database.query("CategoryEnglishCrazy",null,"id = ? ",new String[]{""+id},null,null,null);
        while (cursor.moveToNext()){
            CategoryEnglishCrazy category = new CategoryEnglishCrazy();
            category.id = cursor.getInt(cursor.getColumnIndex("id"));
            category.name = cursor.getString(cursor.getColumnIndex("name"));
            cursor.close();
            return category;
        }
        return  null;
    }

    /**
     * Writes the user's own meaning for one entry on a background thread, so a read made right
     * after the call may still see the old value.
     */
    public void updateEnglishCrazyMeaning(final String yourMean, final int id) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                ContentValues values = new ContentValues();
                values.put("your_mean", yourMean);
                Application.database.update("EnglishCrazy",values,"  id = ? ",new String[]{""+id});
            }
        }).start();
    }

    /**
     * Lists the entries of one category, newest id first, filling only id, name, spell and
     * your_mean; mean stays unset.
     */
    public List<EnglishCrazy> getEnglishCrazies(int categoryID) {
        String query = "select * from EnglishCrazy where category = "+ categoryID+" order by id desc";
        Cursor cursor = Application.database.rawQuery(query,null);
        List<EnglishCrazy> crazies = new ArrayList<>();
        while (cursor.moveToNext()){
            int id = cursor.getInt(cursor.getColumnIndex("id"));
            String name = cursor.getString(cursor.getColumnIndex("name"));
            String spell = cursor.getString(cursor.getColumnIndex("spell"));
            String your_mean = cursor.getString(cursor.getColumnIndex("your_mean"));
            EnglishCrazy crazy = new EnglishCrazy();
            crazy.id = id;
            crazy.name = name;
            crazy.spell = spell;
            crazy.your_mean = your_mean;
            crazies.add(crazy);
        }
        cursor.close();
        return crazies;
    }

    /**
     * Lists all EnglishCrazy categories, highest id first.
     */
    public List<CategoryEnglishCrazy> getCategoryEnglishCrazies() {
        String query = "select * from CategoryEnglishCrazy order by id desc";
        Cursor cursor = Application.database.rawQuery(query,null);
        List<CategoryEnglishCrazy> categories = new ArrayList<>();
        while (cursor.moveToNext()){
            int id = cursor.getInt(cursor.getColumnIndex("id"));
            String name = cursor.getString(cursor.getColumnIndex("name"));
            CategoryEnglishCrazy category = new CategoryEnglishCrazy();
            category.id = id;
            category.name = name;
            categories.add(category);
        }
        cursor.close();
        return categories;
    }

    /**
     * Same lookup and fallback as getCategory(Context).
     */
    public CategoryVocabulary getHistoryCategory(Context context) {
        // Names are kept untrimmed here, as in getCategory(Context) but unlike getCategories.
        String query1="select * from catelog  order by id desc";
        Cursor cursor= Application.database.rawQuery(query1,null);
        List<CategoryVocabulary> categories = new ArrayList<>();
        while (cursor.moveToNext()){
            int id=cursor.getInt(cursor.getColumnIndex("id"));
            String name=cursor.getString(cursor.getColumnIndex("name"));
            int position=cursor.getInt(cursor.getColumnIndex("position"));
            int learn = cursor.getInt(cursor.getColumnIndex("learn"));
            CategoryVocabulary category = new CategoryVocabulary();
            category.id = id;
            category.name = name;
            category.position = position;
            category.learn = learn;
            categories.add(category);
        }
        cursor.close();

        int position = SharePreUtils.getPositionCategory(context);
        if(position < categories.size()){
            return categories.get(position);
        }else{
            return categories.isEmpty() ? null : categories.get(0);
        }
    }

    /**
     * Reads the same columns as getVocabularyFromCursor, but inline, and puts the requested id
     * into the object. Returns null when no row matches.
     */
    public Vocabulary getVocabularyFromId( int id) {
        String sql = " select * from MyWord where id  = "+ id;
        Cursor cursor = Application.database.rawQuery(sql,null);
        Vocabulary vocabulary = null;
       if( cursor.moveToNext()){
           String name = cursor.getString(cursor.getColumnIndex("name"));
           String mean = cursor.getString(cursor.getColumnIndex("mean"));
           String your_mean = cursor.getString(cursor.getColumnIndex("your_mean"));
           String spell = cursor.getString(cursor.getColumnIndex("spell"));
           int groupID = cursor.getInt(cursor.getColumnIndex("groupID"));
           String example1 = cursor.getString(cursor.getColumnIndex("example1"));
           String mean_example1 = cursor.getString(cursor.getColumnIndex("mean_example1"));
           String example2 = cursor.getString(cursor.getColumnIndex("example2"));
           String mean_example2 = cursor.getString(cursor.getColumnIndex("mean_example2"));
           String image = cursor.getString(cursor.getColumnIndex("image"));
           int category = cursor.getInt(cursor.getColumnIndex("category"));
           int value = cursor.getInt(cursor.getColumnIndex("favourite"));
           boolean favourite = value > 0;
           vocabulary = new Vocabulary(id, name, mean, your_mean, spell,
                    groupID, example1, mean_example1, example2,
                    mean_example2, favourite, image, category);
       }
        return vocabulary;
    }

    /**
     * Reads the EnglishSpeaking table the same way getEnglishGrammars reads EnglishGrammar, with
     * sound fixed to N/A.
     */
    public List<Lesson> getEnglishSpeakings() {
        String sql = " select * from "+tableEnglishSpeaking;
        Cursor cursor= Application.database.rawQuery(sql,null);
        List<Lesson> lessons = new ArrayList<>();
        while (cursor.moveToNext()){
            int id=cursor.getInt(cursor.getColumnIndex("id"));
            String name=cursor.getString(cursor.getColumnIndex("name"));
            String author=cursor.getString(cursor.getColumnIndex("author"));
            String content=cursor.getString(cursor.getColumnIndex("content"));

            Lesson lesson  = new Lesson();
            lesson.id = id;
            lesson.name= name;
            lesson.author = author;
            lesson.content = content;
            lesson.sound = "N/A";
            lessons.add(lesson);
        }
        cursor.close();
        return  lessons;
    }
    /**
     * Counts every row with no filter, as getCountEnglishGrammarFavourite does for its table.
     */
    public int getCountEnglishSpeakingFavourite(){
        String query ="select * from "+tableEnglishSpeaking;
        Cursor c = Application.database.rawQuery(query,null);
        int count =c.getCount();
        c.close();
        return count;
    }
    /**
     * Presence test on the EnglishSpeaking table, using the same quoted-id literal as
     * checkFavouriteLesson. A null lesson gives false.
     */
    public boolean checkFavouriteEnglishSpeaking(Lesson lesson) {
        boolean f = false;
        if (lesson != null) {
            String checkExist = "select * from "+tableEnglishSpeaking+" where  id  ='" + lesson.id + "'";
            Cursor cursor = Application.database.rawQuery(checkExist, null);
            int count = cursor.getCount();
            cursor.close();
            if (count > 0) {
                f = true;
            } else {
                f = false;
            }
        }
        return f;
    }
    /**
     * Undoes insertEnglishSpeaking for the same id.
     */
    public void deleteEnglishSpeaking(Lesson lesson) {
        Application.database.delete(tableEnglishSpeaking, " id = ? ", new String[]{"" + lesson.id});
    }
    /**
     * Saves id, name, author and content; a null lesson is ignored.
     */
    public void insertEnglishSpeaking(Lesson lesson) {
        if(lesson!=null){
            ContentValues values = new ContentValues();
            values.put("id", lesson.id);
            values.put("name", lesson.name);
            values.put("author", lesson.author);
            values.put("content", lesson.content);
            Application.database.insert(tableEnglishSpeaking, null, values);
        }
    }


    //CATEGORY
    public long addCategoryVocabulary(CategoryVocabulary vocabulary) {
        // Creates a category row with learn set to 1 and returns the insert result. The database
        // assigns the id, since vocabulary.id is not written.
        long rowId = 0;
        ContentValues values = new ContentValues();
        values.put("name", vocabulary.name);
        values.put("image",vocabulary.image);
        values.put("learn",1);
        rowId = Application.database.insert("catelog", null, values);
        return rowId;
    }


    /**
     * Lightweight listing of all words, newest first, with only id, name and spell filled.
     */
    public ArrayList<Vocabulary> getVocabularies() {
        ArrayList<Vocabulary> vocabularies = new ArrayList<>();
        String query = "select * from MyWord order by id desc";
        Cursor cursor = Application.database.rawQuery(query,null);
        while (cursor.moveToNext()){
            int id = cursor.getInt(cursor.getColumnIndex("id"));
            String word = cursor.getString(cursor.getColumnIndex("name"));
            String spell = cursor.getString(cursor.getColumnIndex("spell"));
            Vocabulary vocabulary = new Vocabulary();
            vocabulary.id = id;
            vocabulary.name = word;
            vocabulary.spell = spell;
            vocabularies.add(vocabulary);
        }
        cursor.close();
        return vocabularies;
    }

    /**
     * Removes only the catelog row. Words in MyWord with this groupID remain until
     * deleteMyWordByCategoryID is called with the same id.
     */
    public long deleteCategory(String id) {
        return Application.database.delete("catelog", " id  = ? ", new String[]{"" + id});
    }

    /**
     * Deletes every word in the group and returns the number removed.
     */
    public long deleteMyWordByCategoryID(String id) {
        return Application.database.delete("MyWord", "  groupID  = ? ", new String[]{"" + id});
    }

    //===================topic=========================//
    public int getCountTopicFavourite(){
        // Counts topic_quote rows marked favourite = 1.
        String query ="select * from topic_quote where favourite = 1";
        Cursor c = Application.database.rawQuery(query,null);
        return c.getCount();
    }

    /**
     * Lists the Unit rows for one unitLesson value, ordered by sort. Each Unit carries id, title,
     * page, unitLesson and classID.
     */
    public List<Unit> getPartUnitbyUnit(String unitLesson) {
        List<Unit> units = new ArrayList<>();
        String sql = "select * from Unit where unitLesson = ? order by sort";
        Cursor cursor = Application.database.rawQuery(sql,new String[]{String.valueOf(unitLesson)});
        while (cursor.moveToNext()){
            String id=cursor.getString(cursor.getColumnIndex("id"));
            String classId=cursor.getString(cursor.getColumnIndex("classID"));
            String title=cursor.getString(cursor.getColumnIndex("title"));
            String page=cursor.getString(cursor.getColumnIndex("page"));
            String unitLesson1=cursor.getString(cursor.getColumnIndex("unitLesson"));

            Unit unit  = new Unit();
            unit.id = id;
            unit.title= title;
            unit.page = page;
            unit.unitLesson = unitLesson1;
            unit.classID = classId;
            units.add(unit);
        }
        cursor.close();
        return  units;
    }

    public List<UnitLesson> getUnitLessons(String unitID) {
        List<UnitLesson> unitLessons = new ArrayList<>();
        // Loads the lesson steps of one unit, ordered by sort. sound and image pass through
        // CommonUtil.formatName, while sound2 and image2 are kept exactly as read.
        Cursor cursor = Application.database.query("UnitLesson",null," unitID =?",new String[]{unitID},null,null,"sort");
        while (cursor.moveToNext()){
            int id=cursor.getInt(cursor.getColumnIndex("id"));
            int order=cursor.getInt(cursor.getColumnIndex("sort"));
            String title=cursor.getString(cursor.getColumnIndex("title"));
            String titleTranslate=cursor.getString(cursor.getColumnIndex("titleTranslate"));
            String sound=cursor.getString(cursor.getColumnIndex("sound"));
            String image=cursor.getString(cursor.getColumnIndex("image"));
            String answer=cursor.getString(cursor.getColumnIndex("answer"));

            String transcript=cursor.getString(cursor.getColumnIndex("transcript"));
            String translate=cursor.getString(cursor.getColumnIndex("translate"));
            String sound2=cursor.getString(cursor.getColumnIndex("sound2"));
            String image2=cursor.getString(cursor.getColumnIndex("image2"));
            String transcript2=cursor.getString(cursor.getColumnIndex("transcript2"));
            String translate2=cursor.getString(cursor.getColumnIndex("translate2"));

            UnitLesson unit  = new UnitLesson();
            unit.id = id;
            // unitID comes from the argument rather than the cursor, because the query already
            // limited the rows to that unit.
            unit.unitID= unitID;
            unit.order = order;
            unit.title = title;
            unit.titleTranslate = titleTranslate;
            unit.sound = CommonUtil.formatName(sound);
            unit.answer = answer;
            unit.image = CommonUtil.formatName(image);
            unit.transcript = transcript;
            unit.translate = translate;
            unit.sound2 = sound2;
            unit.image2 = image2;
            unit.transcript2 = transcript2;
            unit.translate2 = translate2;
            unitLessons.add(unit);
        }
        cursor.close();
        return  unitLessons;
    }

    public List<GrammarLesson> getGrammarLessons(String unitID) {
        List<GrammarLesson> grammarLessons = new ArrayList<>();
        // Reads the GrammerLesson rows for one unit in id order; unitID is copied from the
        // argument.
        Cursor cursor = Application.database.query("GrammerLesson",null," unitID =?",new String[]{unitID},null,null,"id");
        while (cursor.moveToNext()){
            int id=cursor.getInt(cursor.getColumnIndex("id"));
            String title=cursor.getString(cursor.getColumnIndex("title"));
            String content=cursor.getString(cursor.getColumnIndex("content"));
            GrammarLesson grammarLesson  = new GrammarLesson();
            grammarLesson.id = id;
            grammarLesson.title = title;
            grammarLesson.content = content;
            grammarLesson.unitID = unitID;
            grammarLessons.add(grammarLesson);
        }
        cursor.close();
        return  grammarLessons;
    }

    /**
     * Returns the titleTranslate of the first ClassUnit row with this unitID, or an empty string
     * when none matches.
     */
    public String getTitleTranslateByID(String unitId) {
        Cursor cursor = Application.database.query("ClassUnit",null," unitID = ? ",new String[]{unitId},null,null,null);
        if(cursor.moveToFirst()){
            return cursor.getString(cursor.getColumnIndex("titleTranslate"));
        }
        cursor.close();
        return "";
    }

    public List<ClassUnit> getUnitbyClass(String classID) {

        List<ClassUnit> units = new ArrayList<>();
        // Lists the units of one class in id order; classID is taken from the argument.
        Cursor cursor = Application.database.query("ClassUnit",null," classID =?",new String[]{classID},null,null,"id");
        while (cursor.moveToNext()){
            int id=cursor.getInt(cursor.getColumnIndex("id"));
            String title=cursor.getString(cursor.getColumnIndex("title"));
            String titleTranslate=cursor.getString(cursor.getColumnIndex("titleTranslate"));
            String unitId=cursor.getString(cursor.getColumnIndex("unitID"));
            ClassUnit unit  = new ClassUnit();
            unit.id = id;
            unit.title= title;
            unit.unitID = unitId;
            unit.titleTranslate = titleTranslate;
            unit.classID = classID;
            units.add(unit);
        }
        cursor.close();
        return  units;


    }

    public List<com.pelneto.sample.model.Class> getClasses() {
        List<com.pelneto.sample.model.Class> classes = new ArrayList<>();
        // Loads every Class row in the order the database returns them, since no sort is given.
        Cursor cursor = Application.database.query("Class",null,null,null,null,null,null);
        // Declared once outside the loop and overwritten for each row.
        String id,name,note;
        while (cursor.moveToNext()){
            id=cursor.getString(cursor.getColumnIndex("id"));
            name=cursor.getString(cursor.getColumnIndex("name"));
            note=cursor.getString(cursor.getColumnIndex("note"));

            com.pelneto.sample.model.Class clazz = new com.pelneto.sample.model.Class();
            clazz.id = id;
            clazz.name= name;
            clazz.note = note;
            classes.add(clazz);
        }
        cursor.close();
        return  classes;
    }

    /**
     * Looks the id up in Unit.id and returns that row's title, or a fixed fallback label when
     * nothing matches.
     */
    public String getUnitPagebyUnitLessonID(String id) {
        String sql = "select * from Unit where id = ?";
        Cursor cursor  = Application.database.rawQuery(sql,new String[]{String.valueOf(id)});

        while (cursor.moveToNext()){
            String title=cursor.getString(cursor.getColumnIndex("title"));
            cursor.close();
            return title;
        }

        return  "Chọn bài học";
    }

    /**
     * Loads the course words of one unit from VocabularyLesson in id order. The word column fills
     * name, the mean column goes into your_mean, and favourite is always set to true.
     */
    public List<Vocabulary> getVocabularies(String unitId) {
        List<Vocabulary> vocabularies = new ArrayList<>();
        Cursor cursor = Application.database.query("VocabularyLesson",null,
                " unitID =?",new String[]{unitId},null,null,"id");
        while (cursor.moveToNext()){
            int id=cursor.getInt(cursor.getColumnIndex("id"));
            String name=cursor.getString(cursor.getColumnIndex("word"));
            String spell=cursor.getString(cursor.getColumnIndex("spell"));
            String mean=cursor.getString(cursor.getColumnIndex("mean"));
            Vocabulary vocabulary  = new Vocabulary();
            vocabulary.id = id;
            vocabulary.name= name;
            vocabulary.your_mean = mean;
            vocabulary.spell = spell;
            vocabulary.favourite = true;
            vocabularies.add(vocabulary);
        }
        cursor.close();
        return  vocabularies;
    }


}
