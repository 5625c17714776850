/*
 * Room database type whose single member provides the word data-access object.
 */
package com.landelor.tenminuteenglish.speakanewlanguage.data.db;

import androidx.room.RoomDatabase;

import unnamed.ContentRepository;

public abstract class WordsDatabase extends RoomDatabase {
    public abstract ContentRepository wordDao();
}
