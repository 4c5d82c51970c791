package belberia;

class ItemList {
   int offset;
   int total;
   int limit;
   int pageSize;
   String[] items;
}
