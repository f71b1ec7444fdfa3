package se.synenia.media.reader.activity

import androidx.appcompat.app.AppCompatActivity

/**
 * Shows the articles of an issue as text.
 */
class ArticleReaderActivity : AppCompatActivity()
