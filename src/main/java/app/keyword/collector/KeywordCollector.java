package app.keyword.collector;

import org.ahocorasick.trie.a_2;

import java.util.ArrayList;
import java.util.List;

public class KeywordCollector implements KeywordSink {

    private List<org.ahocorasick.trie.a_2> keywords = new ArrayList<a_2>();

    @Override
    public void add(a_2 token) {
        keywords.add(token);
    }

    /**
     * Returns the live list, so changes the caller makes show up here.
     */
    public List<a_2> getKeywords() {
        return keywords;
    }

}
