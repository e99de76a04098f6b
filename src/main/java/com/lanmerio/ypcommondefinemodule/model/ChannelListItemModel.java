/*
 * Serializable channel entry with Gson-mapped id and name; since there is no no-arg constructor,
 * Gson creates instances without running the constructor.
 */
package com.lanmerio.ypcommondefinemodule.model;

import com.google.gson.annotations.SerializedName;

public class ChannelListItemModel extends BaseSerialModel
{
	@SerializedName("id")
	public int id ;

	@SerializedName("name")
	public String name ;

	public ChannelListItemModel (int id , String name)
	{
		this.id = id;
		this.name = name;
	}
}
