package app.keyword.collector;

import org.ahocorasick.trie.a_2;

/**
 * Receives keywords one at a time; KeywordCollector keeps them in arrival order.
 */
public interface KeywordSink {

    void add(a_2 keyword);
}
