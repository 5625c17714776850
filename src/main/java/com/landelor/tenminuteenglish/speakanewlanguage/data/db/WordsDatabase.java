package com.landelor.tenminuteenglish.speakanewlanguage.data.db;

import unnamed.az8;
import unnamed.ContentRepository;

public abstract class WordsDatabase extends az8 {
    /**
     * WordsDatabase_Impl implements this and builds the DAO on first use.
     */
    public abstract ContentRepository wordDao();
}
