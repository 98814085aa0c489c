/*
 * Receiver contract for single keyword matches emitted by an Aho-Corasick trie.
 */
package app.keyword.collector;

import org.ahocorasick.trie.Emit;

public interface KeywordSink {

    void add(Emit keyword);
}
