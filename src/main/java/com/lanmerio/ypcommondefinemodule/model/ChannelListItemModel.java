package com.lanmerio.ypcommondefinemodule.model;

import com.a.b.a.c_2;

public class ChannelListItemModel extends BaseSerialModel
{
	@c_2 (a = "id")
	public int id ;

	@c_2 (a = "name")
	public String name ;

	/**
	 * Only constructor, so there is no no-argument constructor here.
	 */
	public ChannelListItemModel (int id , String name)
	{
		this.id = id;
		this.name = name;
	}
}
