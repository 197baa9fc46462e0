package io.realm;

import java.util.ArrayList;

// Stands in for Realm's RealmList: a List held by a model.
public class RealmList<E> extends ArrayList<E> {
}
