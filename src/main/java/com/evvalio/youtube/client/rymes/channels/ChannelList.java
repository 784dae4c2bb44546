/*
 * Keeps the app's channel list as one instance per process, created lazily by getChannelList. On
 * the first call, getChannelList reads the raw resource channel_list as a JSON array of
 * YoutubeItemImpl and stores the parsed list. Every later call returns that same instance, and all
 * the accessors work on the one list. The nested serializer and deserializer map a YoutubeItemImpl
 * to and from a JSON object with the keys mIcon, mImageUrl, mItemId, mTitle and mItemType.
 */
package com.evvalio.youtube.client.rymes.channels;

import android.content.Context;

import com.evvalio.youtube.client.rymes.R;
import com.evvalio.youtube.client.rymes.playlist.YoutubeItem;
import com.evvalio.youtube.client.rymes.playlist.YoutubeItemImpl;
import com.google.gson.Gson;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;
import com.google.gson.reflect.TypeToken;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.lang.reflect.Type;
import java.util.ArrayList;

public class ChannelList { // singleton class


  private ArrayList<YoutubeItemImpl> channelList = new ArrayList<YoutubeItemImpl>();

  private static ChannelList sInstance;

  /**
   * Reads the five keys back into a new item. An absent key makes getAsJsonPrimitive yield null,
   * so the following call throws a NullPointerException. An mItemType that is not an exact enum
   * constant name makes valueOf throw IllegalArgumentException.
   */
  static class YoutubeItemDeserializer implements JsonDeserializer<YoutubeItemImpl> {

    @Override
    public YoutubeItemImpl deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context)
        throws JsonParseException {
      YoutubeItemImpl item = new YoutubeItemImpl();
      JsonObject jo = json.getAsJsonObject();
      item.setIcon(jo.getAsJsonPrimitive("mIcon").getAsInt());
      item.setImageUrl(jo.getAsJsonPrimitive("mImageUrl").getAsString());
      item.setItemId(jo.getAsJsonPrimitive("mItemId").getAsString());
      item.setTitle(jo.getAsJsonPrimitive("mTitle").getAsString());
      item.setItemType(YoutubeItem.YouTubeItemType.valueOf(jo.getAsJsonPrimitive("mItemType").getAsString()));
      return item;
    }

  }

  /**
   * Writes the same keys the deserializer reads, storing the item type by its enum name so valueOf
   * can restore it.
   */
  static class YoutubeItemSerializer implements JsonSerializer<YoutubeItemImpl> {

    @Override
    public JsonElement serialize(YoutubeItemImpl src, Type typeOfSrc, JsonSerializationContext context) {
      JsonObject jo = new JsonObject();
      jo.addProperty("mIcon", src.getIcon());
      jo.addProperty("mImageUrl", src.getImageUrl());
      jo.addProperty("mItemId", src.getItemId());
      jo.addProperty("mTitle", src.getTitle());
      jo.addProperty("mItemType", src.getItemType().name());
      return jo;
    }
  }

  /**
   * Only the first call reads and parses the resource. Later calls return the stored instance and
   * do not use the context.
   */
  public static ChannelList getChannelList(Context c) {
    if (sInstance == null) { // TODO : manage thread
      StringBuilder sBuilder = new StringBuilder();
      try (BufferedReader in =
            new BufferedReader(new InputStreamReader(c.getResources().openRawResource(R.raw.channel_list)))) {
        String line;
        // Lines are joined with no separator; JSON does not need the line breaks.
        while ((line = in.readLine()) != null)
          sBuilder.append(line); 
      } catch (Exception e) {
        
      }
      String data = sBuilder.toString();
      Gson gson = new Gson(); 
      // The TypeToken keeps the element type, so Gson builds YoutubeItemImpl objects rather than
      // generic maps.
      Type collectionType = new TypeToken<ArrayList<YoutubeItemImpl>>() {
      }.getType();
      ArrayList<YoutubeItemImpl> channelList = gson.fromJson(data, collectionType);
      sInstance = new ChannelList(c);
      sInstance.setCannelList(channelList);
    }
    return sInstance;
  }

  private ChannelList(Context c) {

  }

  /**
   * Returns the live list, so caller changes show in get and getCount.
   */
  public ArrayList<YoutubeItemImpl> getList() {
    return channelList;
  }

  public void add(YoutubeItemImpl item) {
    channelList.add(item);
  }

  /**
   * Replaces the list reference outright; a list taken earlier from getList is no longer the one
   * used.
   */
  public void setCannelList(ArrayList<YoutubeItemImpl> channelList) {
    this.channelList = channelList;
  }

  /**
   * Valid positions are 0 to getCount() - 1; any other position throws IndexOutOfBoundsException.
   */
  public YoutubeItem get(int position) {
    return channelList.get(position);
  }

  public void clear() {
    channelList.clear();

  }

  public int getCount() {
    return channelList.size();
  }

}
