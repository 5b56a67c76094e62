package com.galridor.nicsa.archiveData;

import android.content.Context;

import java.util.List;

/**
 * Wraps ArchiveDatabase and swallows every exception. Failures surface as null, 0, or an Archive
 * with only its id set.
 */
public class DAL {
	private ArchiveDatabase archiveDatabase = null;
	private Context _context;

	public DAL(Context c) {
		_context = c;
		CreateDB();
	}

	private void CreateDB() {
		try {
			archiveDatabase = new ArchiveDatabase(_context);
		} catch (Exception e) {
		}
	}

	public void addItemByData(String name,String voltage,String voltage_unit,String power,String power_unit,String diagram_id,
							  String cos_phi,String efficiency,String start_mode,String required_cos_phi,String capacitor,String bidirectional
	,String I,String Q) {
		try {
			Archive archive = new Archive(name,voltage,voltage_unit,power,power_unit,diagram_id,cos_phi,efficiency,start_mode,required_cos_phi,capacitor,bidirectional,
					I,Q);
			archiveDatabase.addItem(archive);
		} catch (Exception e) {
		}

	}

	/**
	 * Returns null, not an empty list, when the read throws.
	 */
	public List getAllItemByData() {
		List<Archive> allArchive = null;
		try {
			allArchive = archiveDatabase.getAllItem();
		} catch (Exception e) {
		}
		return allArchive;
	}

	// Row ids start at 1, list positions at 0
	public Archive getItem(int _id) {

		Archive archive = new Archive(_id + (long) 1);
		try {
			archive = archiveDatabase.getItemByID(archive);
		} catch (Exception e) {
		}
		return archive;

	}
	public void updateItemSingle(int position, String singleLink){
		// Reads the whole row first, because updateItemByID writes every column and would
		// otherwise blank the other fields.
		Archive archive = new Archive(position + (long) 1);
		try{
			Archive theArchive = archiveDatabase.getItemByID(archive);
			theArchive.setSingleLink(singleLink);
			archiveDatabase.updateItemByID(theArchive);
		}catch (Exception e) {
		}
	}

	public void updateItemMaterial(int position,String materialLink){
		// Same read-then-write as updateItemSingle, keeping every other column intact.
		Archive archive = new Archive(position + (long) 1);
		try{
			Archive theArchive = archiveDatabase.getItemByID(archive);
			theArchive.setMaterialLink(materialLink);
			archiveDatabase.updateItemByID(theArchive);
		}catch (Exception e){
		}
	}

	public long getTotalItem() {
		long number = 0;
		try {
			number = archiveDatabase.itemRecordNumber();
		} catch (Exception e) {
		}
		return number;
	}

}
