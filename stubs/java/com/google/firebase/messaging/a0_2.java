// Stand-in for Firebase Messaging's package-private TopicOperation (R8 merged its topic lambdas into
// app classes, which name it a0_2): a topic subscribe ("S") or unsubscribe ("U") operation; c is its
// queued form "operation!topic".
package com.google.firebase.messaging;

public final class a0_2 {
    public final String a;
    public final String b;
    public final String c;

    public a0_2(String operation, String topic) {
        this.a = operation;
        this.b = topic;
        this.c = operation + "!" + topic;
    }
}
