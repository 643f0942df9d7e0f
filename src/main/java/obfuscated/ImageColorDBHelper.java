/*
 * Singleton SQLite helper for the file poc_images_colors.db, whose one table imagescolors maps a
 * string id to a color and an avatar number. setContext has to run before the first getInstance,
 * since the constructor gets whatever mContext holds at that moment. Each read or write opens the
 * database through getReadableDatabase or getWritableDatabase, keeps that handle in mDatabase,
 * runs one compiled statement and usually closes it. Errors are logged and mapped to default
 * results instead of thrown. Table creation happens in onCreate or onUpgrade on first open;
 * createTable and dropTable act only through the handle those callbacks saved.
 */
package obfuscated;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteDoneException;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;
import android.database.sqlite.SQLiteStatement;

import java.nio.ByteBuffer;

public class ImageColorDBHelper extends SQLiteOpenHelper
{
  /* ================================================================================================================ */
  /* Static fields */
  /* ================================================================================================================ */
  
  private static ImageColorDBHelper mImageColorHelperInstance = null;

  /**
   * Read only when the singleton is first built; later setContext calls do not affect an existing
   * instance.
   */
  private static Context            mContext                  = null;

  /* ================================================================================================================ */
  /* Instance fields */
  /* ================================================================================================================ */

  private SQLiteDatabase            mDatabase                 = null;

  /**
   * Set only in onCreate and onUpgrade, so it stays null when the file already existed at the
   * current version. createTable and dropTable skip their statement while it is null.
   */
  private SQLiteDatabase            mDB                       = null;

  /* ================================================================================================================ */
  /* Constructors */
  /* ================================================================================================================ */
  
  /**
   * Constructor.
   * 
   * @param context Context
   */
  private ImageColorDBHelper(Context context)
  {
    // Schema version 1: SQLiteOpenHelper calls onCreate when the file is new and onUpgrade only
    // when the file holds an older version; neither runs until the first getReadableDatabase or
    // getWritableDatabase call.
    super(context, "poc_images_colors.db", null, 1);
  }

  /**
   * CREATE TABLE IF NOT EXISTS makes repeat calls harmless, so this can follow dropTable to
   * restore an empty table.
   */
  public void createTable()
  {
    try
    {
      if (mDB != null)
      {
        // id has no unique constraint, so inserting the same id twice stores two rows, and the
        // single-value reads then return whichever matching row SQLite yields first.
        String dbQuery =  "CREATE TABLE IF NOT EXISTS imagescolors (id varchar not null, color long, avatar long)";  
        SQLiteStatement stmt = mDB.compileStatement(dbQuery);
        stmt.execute();
        AppLogger.logDebugFormat("nl.ixvoza.ptt.db.ImageColorDBHelper", "----------------createTable()----");
      }
    }
    catch (SQLiteException e)
    {
      e.printStackTrace();
    }
  }
  
  public static void setContext(Context context)
  {
    mContext = context;
  }

  /**
   * Gets the instance of the ImageColorDBHelper
   * 
   * @return ImageColorDBHelper
   */
  public synchronized static ImageColorDBHelper getInstance()
  {
    // Synchronized so concurrent first calls create only one helper.
    if (mImageColorHelperInstance == null)
    {
      mImageColorHelperInstance = new ImageColorDBHelper(mContext);
    }
    return mImageColorHelperInstance;
  }
  
  /**
   * Insert an entry storing the avatar and color for the given id
   * @param keyStr id of the entry
   * @param profileImg avatar value
   * @param imgColor color value
   */
  public void insertImageColor(String keyStr,long profileImg, int imgColor)
  {
    // A null key skips the insert without logging.
    if (keyStr != null)
    {
      SQLiteStatement stmt = null;
      try
      {
        mDatabase = getWritableDatabase();
            
        String INSERT = "INSERT INTO imagescolors (id, color, avatar) VALUES (?, ?, ?)";
        
        stmt = mDatabase.compileStatement(INSERT);
        stmt.bindString(1, keyStr);
        // The int color is widened to 64 bits; getColor casts it back, so negatives such as
        // -16777216 round-trip unchanged.
        stmt.bindLong(2, imgColor);
        stmt.bindLong(3, profileImg);
        
        // executeInsert returns the new rowid, or -1 if the insert failed without throwing.
        long rowId = stmt.executeInsert();
        AppLogger.logDebugFormat("nl.ixvoza.ptt.db.ImageColorDBHelper", "----------------Insert rowId is ----"+rowId);
      }
      catch (Exception e)
      {
        AppLogger.logException("nl.ixvoza.ptt.db.ImageColorDBHelper", e);
      }
      finally
      {
        if (stmt != null)
        {
          stmt.close();
        }
      }

    }
  }
    
  /**
   * Delete profile image and its color from database
   * 
   * @param keyStr id of the entry
   */
  public void deleteImageColor(String keyStr)
  {
    SQLiteStatement stmt = null;
    try
    {      
      mDatabase = getWritableDatabase();
    
      if (mDatabase != null && keyStr!=null)
      {
        String DELETE = "delete from imagescolors where id=?";
        stmt = mDatabase.compileStatement(DELETE);
        stmt.bindString(1, keyStr);
        // Removes every row with this id; the value logged as rowId is the number of rows deleted,
        // 0 when none matched.
        long rowId = stmt.executeUpdateDelete();
        AppLogger.logDebugFormat("nl.ixvoza.ptt.db.ImageColorDBHelper", "----------------deleteImageColorEntry ----"+rowId);
      }
    }
    catch (Exception e)
    {
      AppLogger.logException("nl.ixvoza.ptt.db.ImageColorDBHelper", e);
    }
    finally
    {
      if (stmt != null)
      {
        stmt.close();
      }
    }
  }
  
  /**
   * Get the avatar from database.
   * 
   * @param keyStr id of the entry
   * @return profile image, 0 if there is none
   */
  public long getAvatar(String keyStr)
  {
    long profileImage = 0;
    SQLiteStatement stmt = null;
    if (keyStr != null)
    {
      try
      {
        mDatabase = getReadableDatabase();
          
        String SELECT = "select avatar from imagescolors where id=?";
        stmt = mDatabase.compileStatement(SELECT);
        stmt.bindString(1, keyStr);
        // Throws SQLiteDoneException when no row matches; that case and a stored 0 both give 0,
        // and other errors are logged and also leave 0.
        profileImage = stmt.simpleQueryForLong();
          
        AppLogger.logDebugFormat("nl.ixvoza.ptt.db.ImageColorDBHelper", "----------------getAvatar ----"+profileImage);
  
      }
      catch (SQLiteDoneException e)
      {
        profileImage = 0;
      }
      catch (Exception e)
      {
        AppLogger.logException("nl.ixvoza.ptt.db.ImageColorDBHelper", e);
      }
      finally
      {
        if (stmt != null)
        {
          stmt.close();
        }
      }
    }
    return profileImage;
  }

  /**
   * Get the avatar from database.
   * 
   * @param string id of the entry
   * @return profile image as 8 bytes
   */
  public byte[] getAvatarBytes(String string)
  {
    // Returns null when the read fails, including when no row matches, because SQLiteDoneException
    // lands in the generic catch.
    byte[] ret = null;
    try
    {
      mDatabase = getReadableDatabase();
          
      String SELECT = "select avatar from imagescolors where id=?";
      SQLiteStatement stmt = mDatabase.compileStatement(SELECT);
      stmt.bindString(1, string);
      // ByteBuffer writes big-endian by default, so a stored 1 becomes seven zero bytes followed
      // by a 1.
      ByteBuffer buffer = ByteBuffer.allocate(8);
      buffer.putLong(stmt.simpleQueryForLong());
      ret = buffer.array();
    }
    catch (Exception e)
    {
      AppLogger.logException("nl.ixvoza.ptt.db.ImageColorDBHelper", e);
    }
    
    return ret;
  }
  
  
  /**
   * Get the stored color for the given id
   * 
   * @param keyStr id of the entry
   * @return profile image color
   */
  
  public int getColor(String keyStr)
  {
    int imageColor = 0;
    SQLiteStatement stmt = null;
    try
    {
      mDatabase = getReadableDatabase();
      AppLogger.logDebugFormat("nl.ixvoza.ptt.db.ImageColorDBHelper", "----------------getColor  ----"+keyStr);

      String SELECT = "select color from imagescolors where id=?";
      stmt = mDatabase.compileStatement(SELECT);
      // A null key reaches bindString, which rejects null, so the error is logged and 0 is
      // returned.
      stmt.bindString(1, keyStr);
      // Narrowing keeps the low 32 bits, reversing the widening done at insert.
      imageColor = (int)stmt.simpleQueryForLong();
      AppLogger.logDebugFormat("nl.ixvoza.ptt.db.ImageColorDBHelper", "----------------Color After ----"+imageColor);
    }
    catch (SQLiteDoneException e)
    {
      imageColor = 0;
    }
    catch (Exception e)
    {
      AppLogger.logException("nl.ixvoza.ptt.db.ImageColorDBHelper", e);
    }
    finally
    {
      if (stmt != null)
      {
        stmt.close();
      }
    }
    return imageColor;
  }
   
  
  /**
   * Get the stored color for the given id as a string
   * 
   * @param keyStr id of the entry
   * @return profile image color
   */
  public String getColorAsString(String keyStr)
  {
    String imageColor = null;
    Cursor cursor = null;
    SQLiteStatement stmt = null;
    try
    {
      mDatabase = getReadableDatabase();

      String SELECT = "select color from imagescolors where id=?";
      stmt = mDatabase.compileStatement(SELECT);
      stmt.bindString(1, keyStr);
      // Example: a stored -16777216 comes back as the string -16777216; a missing row is logged as
      // an error and leaves null.
      imageColor = Long.toString(stmt.simpleQueryForLong());
      AppLogger.logDebugFormat("nl.ixvoza.ptt.db.ImageColorDBHelper", "----------------Color Upgrade After ----"+imageColor);
    }
    catch (Exception e)
    {
      AppLogger.logException("nl.ixvoza.ptt.db.ImageColorDBHelper", e);
    }
    finally
    {
      if(cursor != null)
      {
        cursor.close();
        cursor = null;
      }
      if (stmt != null)
      {
        stmt.close();
      }
    }
    
    return imageColor;
  }

  /**
   * After the drop, inserts and reads fail into their catch blocks until createTable recreates
   * the table through mDB.
   */
  public synchronized void dropTable()
  {
    // Synchronized on this helper. With no IF EXISTS clause, dropping an absent table throws, and
    // that exception is only logged.
    String DROP = null;
    try
    {
      if (mDB != null)
      {
        AppLogger.logDebugFormat(getClass().getName(), "-----Entering dropImagesColorsTable() -------");
        DROP = "drop table "+ "imagescolors";
      
        SQLiteStatement stmt = mDB.compileStatement(DROP);
        stmt.execute();
        AppLogger.logDebugFormat(getClass().getName(), "-----Exiting dropImagesColorsTable() -------");
     
      }
      else
      {
        AppLogger.logDebugFormat(getClass().getName(), "-----mDB Null) -------");
      }
    }
    catch (Exception e)
    {
      AppLogger.logException("nl.ixvoza.ptt.db.ImageColorDBHelper", e);
    }
  }
  
  @Override
  public void onCreate(SQLiteDatabase db)
  {
    try
    {
      AppLogger.logDebugFormat("nl.ixvoza.ptt.db.ImageColorDBHelper", "------------Entering----onCreate()----");
      // Keeps the handle so createTable and dropTable can use it later.
      mDB = db;

      // Same statement as in createTable and onUpgrade; all three must change together if the
      // schema changes.
      String dbQuery =  "CREATE TABLE IF NOT EXISTS imagescolors (id varchar not null, color long, avatar long)";  
      SQLiteStatement stmt = mDB.compileStatement(dbQuery);
      stmt.execute();
      AppLogger.logDebugFormat("nl.ixvoza.ptt.db.ImageColorDBHelper", "------------Exiting----onCreate()----");
    }
    catch (Exception e)
    {      
      AppLogger.logException("nl.ixvoza.ptt.db.ImageColorDBHelper", e);
    }
  }

  @Override
  public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion)
  {
    try
    {
      AppLogger.logDebugFormat("nl.ixvoza.ptt.db.ImageColorDBHelper", "------------Entering()----onUpgrade()----");
      // Creates the table only if absent; existing rows and columns stay as they are.
      mDB = db;
      String dbQuery =  "CREATE TABLE IF NOT EXISTS imagescolors (id varchar not null, color long, avatar long)";
      SQLiteStatement stmt = mDB.compileStatement(dbQuery);
      stmt.execute();
      AppLogger.logDebugFormat("nl.ixvoza.ptt.db.ImageColorDBHelper", "------------Exiting()----onUpgrade()----");
    }
    catch (Exception e)
    {
      AppLogger.logException("nl.ixvoza.ptt.db.ImageColorDBHelper", e);
    }
    
  }
}
