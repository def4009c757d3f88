/*
 * Manages the plugin's data under plugins/TownOfSalem, relative to the working directory. It
 * builds fixed paths for the main, map and messages folders and the fourteen role message files,
 * and provides helpers that create, delete, read and write text files on disk or read resources
 * bundled in the jar. Message setup runs in order: loadDirectories creates the folders,
 * saveAllMessageFiles splits the bundled messages.txt into the role files, and loadMessages reads
 * those files back and passes each text to its role's setRoleMessage. Failures are printed to
 * standard error with the plugin prefix and a numbered code instead of being thrown, so callers
 * see only a false, a null or an empty list.
 */
package me.heavyrain900.townofsalem;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;

import me.heavyrain900.townofsalem.roles.Escort;
import me.heavyrain900.townofsalem.roles.Framer;
import me.heavyrain900.townofsalem.roles.Godfather;
import me.heavyrain900.townofsalem.roles.Jailor;
import me.heavyrain900.townofsalem.roles.Janitor;
import me.heavyrain900.townofsalem.roles.Jester;
import me.heavyrain900.townofsalem.roles.Lookout;
import me.heavyrain900.townofsalem.roles.Mafioso;
import me.heavyrain900.townofsalem.roles.Medium;
import me.heavyrain900.townofsalem.roles.Serialkiller;
import me.heavyrain900.townofsalem.roles.Sheriff;
import me.heavyrain900.townofsalem.roles.Spy;
import me.heavyrain900.townofsalem.roles.Veteran;
import me.heavyrain900.townofsalem.roles.Vigilante;

import org.bukkit.ChatColor;

public class DataManager {
	/**
	 * Resolved against the process's working directory, not the jar's location; every other path
	 * here is built on it.
	 */
	public final static File MAIN_FOLDER = new File("."+File.separator+"plugins"+File.separator+"TownOfSalem");
	public final static File MAP_FOLDER = new File(MAIN_FOLDER+File.separator+"map");
	/**
	 * Must exist before any role message file can be written; loadDirectories creates it after
	 * MAIN_FOLDER.
	 */
	public final static File MESSAGES_FOLDER = new File(MAIN_FOLDER+File.separator+"messages");
	public final static File MAIN_FILE = new File(MAIN_FOLDER+File.separator+"tos.dat");
	public final static File CUSTOM_FILE = new File(MAIN_FOLDER+File.separator+"custom.dat");
	public final static File README_FILE = new File(MAIN_FOLDER+File.separator+"readme.txt");
	/**
	 * saveAllMessageFiles writes these files by block index, Escort first and Vigilante last, so
	 * the block order in messages.txt must match this order.
	 */
	public final static File ESCORT_MESSAGE_FILE = new File(MESSAGES_FOLDER+File.separator+"EscortMessage.txt");
	public final static File FRAMER_MESSAGE_FILE = new File(MESSAGES_FOLDER+File.separator+"FramerMessage.txt");
	public final static File GODFATHER_MESSAGE_FILE = new File(MESSAGES_FOLDER+File.separator+"GodfatherMessage.txt");
	public final static File JAILOR_MESSAGE_FILE = new File(MESSAGES_FOLDER+File.separator+"JailorMessage.txt");
	public final static File JANITOR_MESSAGE_FILE = new File(MESSAGES_FOLDER+File.separator+"JanitorMessage.txt");
	public final static File JESTER_MESSAGE_FILE = new File(MESSAGES_FOLDER+File.separator+"JesterMessage.txt");
	public final static File LOOKOUT_MESSAGE_FILE = new File(MESSAGES_FOLDER+File.separator+"LookoutMessage.txt");
	public final static File MAFIOSO_MESSAGE_FILE = new File(MESSAGES_FOLDER+File.separator+"MafiosoMessage.txt");
	public final static File MEDIUM_MESSAGE_FILE = new File(MESSAGES_FOLDER+File.separator+"MediumMessage.txt");
	public final static File SERIALKILLER_MESSAGE_FILE = new File(MESSAGES_FOLDER+File.separator+"SerialkillerMessage.txt");
	public final static File SHERIFF_MESSAGE_FILE = new File(MESSAGES_FOLDER+File.separator+"SheriffMessage.txt");
	public final static File SPY_MESSAGE_FILE = new File(MESSAGES_FOLDER+File.separator+"SpyMessage.txt");
	public final static File VETERAN_MESSAGE_FILE = new File(MESSAGES_FOLDER+File.separator+"VeteranMessage.txt");
	public final static File VIGILANTE_MESSAGE_FILE = new File(MESSAGES_FOLDER+File.separator+"VigilanteMessage.txt");

	/**
	 * Saves a file
	 * @param path
	 * 			Path to the file which should be created/overwritten
	 * @param content
	 * 			Content of the file
	 * @return
	 * 			Returns whether the file has been successfully saved or not
	 */
	public static boolean saveFile(String path, String content) {
		boolean success = false;
		File file = new File(path);
		// The existing file is removed first so that createNewFile below can succeed on a fresh
		// file.
		if(file.exists())
			file.delete();
		try{
			// This result is overwritten by the write step, so a failed create is only logged and
			// the write is still attempted.
			success = file.createNewFile();
		}catch(IOException ioe){
			System.err.println(TownOfSalem.PREFIX+"An error occured (IOException):");
			System.err.println(TownOfSalem.PREFIX+"A file could not be created:");
			System.err.println(TownOfSalem.PREFIX+"Error at CATCH.DataManager.1:");
			ioe.printStackTrace();
		}
		BufferedWriter out = null;
		try {
			out = new BufferedWriter(new FileWriter(file));
			out.write(content);
			// The return value reflects only whether the write call threw; an error while closing
			// in the finally block is logged but leaves success unchanged.
			success = true;
		} catch (Exception e) {
			System.err.println(TownOfSalem.PREFIX+"An error occured (Exception):");
			System.err.println(TownOfSalem.PREFIX+"A file could not be saved:");
			System.err.println(TownOfSalem.PREFIX+"Error at CATCH.DataManager.2:");
			success = false;
			e.printStackTrace();
		}finally{
			try {
				if(out != null)
					out.close();
			} catch (IOException ioe) {
				System.err.println(TownOfSalem.PREFIX+"An error occured (IOException):");
				System.err.println(TownOfSalem.PREFIX+"A data stream could not be closed:");
				System.err.println(TownOfSalem.PREFIX+"Error at CATCH.DataManager.3:");
				ioe.printStackTrace();
			}
		}
		return success;
	}

	/**
	 * Gets the content of a file
	 * @param path
	 */
	public static String getFileContent(String path){
		// Stays null when the file does not exist or reading fails, so callers must handle null.
		String content = null;
		File file = new File(path);
		if(file.exists()){
			BufferedReader in = null;
			try{
				in = new BufferedReader(new FileReader(file));
				StringBuilder sb = new StringBuilder();
				String str;
				while((str = in.readLine()) != null)
					sb.append(str+"\n");
				content = sb.toString();
			} catch (Exception e) {
				System.err.println(TownOfSalem.PREFIX+"An error occured (Exception):");
				System.err.println(TownOfSalem.PREFIX+"A file could not be read:");
				System.err.println(TownOfSalem.PREFIX+"Error at CATCH.DataManager.4:");
				e.printStackTrace();
			}finally{
				try {
					if(in != null)
						in.close();
				} catch (IOException ioe) {
					System.err.println(TownOfSalem.PREFIX+"An error occured (IOException):");
					System.err.println(TownOfSalem.PREFIX+"A data stream could not be closed:");
					System.err.println(TownOfSalem.PREFIX+"Error at CATCH.DataManager.5:");
					ioe.printStackTrace();
				}
			}
		}
		return content;
	}

	/**
	 * Gets the content of a file from inside the jar file
	 * @param fileName
	 */
	public String getFileContentFromJar(String fileName){
		String content = null;
		BufferedReader in = null;
		// Class.getResourceAsStream resolves the name relative to this class's package unless it
		// starts with "/". A missing resource yields a null stream, the reader constructor then
		// throws, and the generic catch logs it, so the method returns null.
		try{
			in = new BufferedReader(new InputStreamReader(getClass().getResourceAsStream(fileName)));
			StringBuilder sb = new StringBuilder();
			String str;
			while((str = in.readLine()) != null)
				sb.append(str+"\n");
			content = sb.toString();
		} catch (Exception e) {
			System.err.println(TownOfSalem.PREFIX+"An error occured (Exception):");
			System.err.println(TownOfSalem.PREFIX+"A file could not be read:");
			System.err.println(TownOfSalem.PREFIX+"Error at CATCH.DataManager.4:");
			e.printStackTrace();
		}finally{
			try {
				if(in != null)
					in.close();
			} catch (IOException ioe) {
				System.err.println(TownOfSalem.PREFIX+"An error occured (IOException):");
				System.err.println(TownOfSalem.PREFIX+"A data stream could not be closed:");
				System.err.println(TownOfSalem.PREFIX+"Error at CATCH.DataManager.5:");
				ioe.printStackTrace();
			}
		}
		return content;
	}

	/**
	 * Creates a new file
	 * @param path
	 * 			Path to the file which should be created
	 * @return
	 * 			Returns whether the file has been successfully created or not
	 */
	public static boolean createFile(String path){
		// Returns false without touching anything if the path already exists as a file or
		// directory, so it never overwrites.
		boolean success = false;
		File file = new File(path);
		if(!file.isDirectory() && !file.exists()){
			try{
				success = file.createNewFile();
			}catch(IOException ioe){
				System.err.println(TownOfSalem.PREFIX+"An error occured (IOException):");
				System.err.println(TownOfSalem.PREFIX+"A file could not be created:");
				System.err.println(TownOfSalem.PREFIX+"Error at CATCH.DataManager.6:");
				ioe.printStackTrace();
			}
		}
		return success;
	}

	/**
	 * Creates a new directory
	 * @param path
	 * 			Path to the directory which should be created
	 * @return
	 * 			Returns whether the directory has been successfully created or not
	 */
	public static boolean createDirectory(String path){
		boolean success = false;
		File dir = new File(path);
		// mkdir creates only the last path element, so the parent must already exist. If the path
		// is an existing regular file, mkdir is still tried and returns false.
		if(!dir.exists() || !dir.isDirectory())
			success = dir.mkdir();
		return success;
	}

	/**
	 * Gets whether a file exists or not
	 * @param path
	 */
	public static boolean exists(String path){
		if(new File(path).exists())
			return true;
		return false;
	}

	/**
	 * Gets whether a file exists or not
	 * @param file
	 */
	public static boolean exists(File file){
		if(file.exists())
			return true;
		return false;
	}

	/**
	 * Gets the content of a file from inside the jar file as list
	 * @param fileName
	 */
	public ArrayList<String> getFileContentFromJarAsList(String fileName){
		// Line terminators are dropped. Unlike getFileContentFromJar, a missing resource gives an
		// empty list rather than null.
		ArrayList<String> content = new ArrayList<String>();

		BufferedReader in = null;
		try{
			in = new BufferedReader(new InputStreamReader(getClass().getResourceAsStream(fileName)));
			String str;
			while((str = in.readLine()) != null)
				content.add(str);
		} catch (Exception e) {
			System.err.println(TownOfSalem.PREFIX+"An error occured (Exception):");
			System.err.println(TownOfSalem.PREFIX+"A file could not be read:");
			System.err.println(TownOfSalem.PREFIX+"Error at CATCH.DataManager.7:");
			e.printStackTrace();
		}finally{
			try {
				if(in != null)
					in.close();
			} catch (IOException ioe) {
				System.err.println(TownOfSalem.PREFIX+"An error occured (IOException):");
				System.err.println(TownOfSalem.PREFIX+"A data stream could not be closed:");
				System.err.println(TownOfSalem.PREFIX+"Error at CATCH.DataManager.8:");
				ioe.printStackTrace();
			}
		}
		return content;
	}

	/**
	 * Gets the content of a file as list
	 * @param path
	 */
	public static ArrayList<String> getFileContentAsList(String path) {
		// A missing file or a read error yields an empty or partly filled list, never null.
		ArrayList<String> content = new ArrayList<String>();

		File file = new File(path);
		if(file.exists()){
			BufferedReader in = null;
			try{
				in = new BufferedReader(new FileReader(file));
				String str;
				while((str = in.readLine()) != null)
					content.add(str);
			} catch (Exception e) {
				System.err.println(TownOfSalem.PREFIX+"An error occured (Exception):");
				System.err.println(TownOfSalem.PREFIX+"An internal file could not be read:");
				System.err.println(TownOfSalem.PREFIX+"Error at CATCH.DataManager.9:");
				e.printStackTrace();
			}finally{
				try {
					if(in != null)
						in.close();
				} catch (IOException ioe) {
					System.err.println(TownOfSalem.PREFIX+"An error occured (IOException):");
					System.err.println(TownOfSalem.PREFIX+"A data stream could not be closed:");
					System.err.println(TownOfSalem.PREFIX+"Error at CATCH.DataManager.10:");
					ioe.printStackTrace();
				}
			}
		}
		return content;
	}

	/**
	 * Checks run in declaration order and stop at the first missing file.
	 */
	public static boolean existAllMessageFiles() {
		if(!ESCORT_MESSAGE_FILE.exists()) return false;
		if(!FRAMER_MESSAGE_FILE.exists()) return false;
		if(!GODFATHER_MESSAGE_FILE.exists()) return false;
		if(!JAILOR_MESSAGE_FILE.exists()) return false;
		if(!JANITOR_MESSAGE_FILE.exists()) return false;
		if(!JESTER_MESSAGE_FILE.exists()) return false;
		if(!LOOKOUT_MESSAGE_FILE.exists()) return false;
		if(!MAFIOSO_MESSAGE_FILE.exists()) return false;
		if(!MEDIUM_MESSAGE_FILE.exists()) return false;
		if(!SERIALKILLER_MESSAGE_FILE.exists()) return false;
		if(!SHERIFF_MESSAGE_FILE.exists()) return false;
		if(!SPY_MESSAGE_FILE.exists()) return false;
		if(!VETERAN_MESSAGE_FILE.exists()) return false;
		if(!VIGILANTE_MESSAGE_FILE.exists()) return false;
		return true;
	}

	/**
	 * Splits the bundled messages.txt at lines starting with '#' and writes each block to its role's message file
	 */
	public void saveAllMessageFiles() {
		// The resource must hold fourteen blocks of non-empty lines, each closed by a line
		// starting with '#', including a '#' line after the last block. An empty line would make
		// charAt(0) throw, and a missing final '#' would make the look-ahead below run past the
		// end of the list.
		ArrayList<String> lines = getFileContentFromJarAsList("messages.txt");
		int lineNr = 0;
		StringBuilder sb = new StringBuilder("");
		// Sized for exactly fourteen blocks. A fifteenth block would overflow it, and fewer blocks
		// leave trailing null entries.
		String[] messages = new String[14];
		int counter = 0;
		while(lineNr < lines.size()){
			// Collects one block; a '#' line right at lineNr ends it immediately, so two
			// consecutive '#' lines store an empty string.
			while(lines.get(lineNr).charAt(0) != '#'){
				// Looks one line ahead so no "\n" is added before the closing '#' line. Example:
				// lines "a", "b", "#" become GREEN+"a\n"+GREEN+"b" with no trailing newline, each
				// line carrying its own ChatColor.GREEN prefix.
				if(lines.get(lineNr+1).charAt(0) =='#')
					sb.append(ChatColor.GREEN+lines.get(lineNr));
				else
					sb.append(ChatColor.GREEN+lines.get(lineNr)+"\n");
				lineNr++;
			}
			messages[counter] = sb.toString();
			// The builder is reused for the next block, so it must be emptied here.
			sb.delete(0, sb.length());
			// Steps past the '#' separator so the outer loop starts on the next block's first
			// line.
			lineNr++;
			counter ++;
		}
		// Return values are ignored. A null entry makes the write throw inside saveFile, which
		// leaves an empty file after createNewFile and returns false.
		saveFile(ESCORT_MESSAGE_FILE.getPath(), messages[0]);
		saveFile(FRAMER_MESSAGE_FILE.getPath(), messages[1]);
		saveFile(GODFATHER_MESSAGE_FILE.getPath(), messages[2]);
		saveFile(JAILOR_MESSAGE_FILE.getPath(), messages[3]);
		saveFile(JANITOR_MESSAGE_FILE.getPath(), messages[4]);
		saveFile(JESTER_MESSAGE_FILE.getPath(), messages[5]);
		saveFile(LOOKOUT_MESSAGE_FILE.getPath(), messages[6]);
		saveFile(MAFIOSO_MESSAGE_FILE.getPath(), messages[7]);
		saveFile(MEDIUM_MESSAGE_FILE.getPath(), messages[8]);
		saveFile(SERIALKILLER_MESSAGE_FILE.getPath(), messages[9]);
		saveFile(SHERIFF_MESSAGE_FILE.getPath(), messages[10]);
		saveFile(SPY_MESSAGE_FILE.getPath(), messages[11]);
		saveFile(VETERAN_MESSAGE_FILE.getPath(), messages[12]);
		saveFile(VIGILANTE_MESSAGE_FILE.getPath(), messages[13]);
	}

	/**
	 * Loads all messages
	 * @return
	 * 			Returns true if all messages were successfully loaded
	 */
	public boolean loadMessages() {
		// Nothing is assigned to any role unless the folder and all fourteen files exist, so roles
		// keep their previous messages on a false return.
		if(!MESSAGES_FOLDER.exists()){
			System.err.println(TownOfSalem.PREFIX+"An error occured:");
			System.err.println(TownOfSalem.PREFIX+"Could not load messages:");
			System.err.println(TownOfSalem.PREFIX+"Folder 'messages' does not exist:");
			System.err.println(TownOfSalem.PREFIX+"Error at loadMessages.DataManager.11");
			return false;
		}else{
			if(!existAllMessageFiles()){
				System.err.println(TownOfSalem.PREFIX+"An error occured:");
				System.err.println(TownOfSalem.PREFIX+"Could not load messages:");
				System.err.println(TownOfSalem.PREFIX+"A message file does not exist:");
				System.err.println(TownOfSalem.PREFIX+"Error at loadMessages.DataManager.12");
				return false;
			}
		}
		// getFileContent appends "\n" after each line, so a block saved without a trailing newline
		// gains one here. A read failure passes null straight to the role.
		Escort.setRoleMessage(getFileContent(ESCORT_MESSAGE_FILE.getPath()));
		Framer.setRoleMessage(getFileContent(FRAMER_MESSAGE_FILE.getPath()));
		Godfather.setRoleMessage(getFileContent(GODFATHER_MESSAGE_FILE.getPath()));
		Jailor.setRoleMessage(getFileContent(JAILOR_MESSAGE_FILE.getPath()));
		Janitor.setRoleMessage(getFileContent(JANITOR_MESSAGE_FILE.getPath()));
		Jester.setRoleMessage(getFileContent(JESTER_MESSAGE_FILE.getPath()));
		Lookout.setRoleMessage(getFileContent(LOOKOUT_MESSAGE_FILE.getPath()));
		Mafioso.setRoleMessage(getFileContent(MAFIOSO_MESSAGE_FILE.getPath()));
		Medium.setRoleMessage(getFileContent(MEDIUM_MESSAGE_FILE.getPath()));
		Serialkiller.setRoleMessage(getFileContent(SERIALKILLER_MESSAGE_FILE.getPath()));
		Sheriff.setRoleMessage(getFileContent(SHERIFF_MESSAGE_FILE.getPath()));
		Spy.setRoleMessage(getFileContent(SPY_MESSAGE_FILE.getPath()));
		Veteran.setRoleMessage(getFileContent(VETERAN_MESSAGE_FILE.getPath()));
		Vigilante.setRoleMessage(getFileContent(VIGILANTE_MESSAGE_FILE.getPath()));
		return true;
	}

	/**
	 * Same rules as the String overload: existing paths and directories are left alone and give
	 * false.
	 */
	public static boolean createFile(File file){
		boolean success = false;
		if(!file.isDirectory() && !file.exists()){
			try{
				success = file.createNewFile();
			}catch(IOException ioe){
				System.err.println(TownOfSalem.PREFIX+"An error occured (IOException):");
				System.err.println(TownOfSalem.PREFIX+"A file could not be created:");
				System.err.println(TownOfSalem.PREFIX+"Error at CATCH.DataManager.13:");
				ioe.printStackTrace();
			}
		}
		return success;
	}

	/**
	 * Deletes a file
	 * @param path
	 */
	public static boolean deleteFile(String path){
		// File.delete returns false when the path does not exist or is a non-empty directory.
		return new File(path).delete();
	}

	/**
	 * Loads/creates all directories
	 */
	public static void loadDirectories(){
		// Order matters because mkdir does not create parents: MAIN_FOLDER must exist before the
		// map and messages folders. Failures are not reported.
		if(!DataManager.MAIN_FOLDER.exists())
			DataManager.MAIN_FOLDER.mkdir();
		if(!DataManager.MAP_FOLDER.exists())
			DataManager.MAP_FOLDER.mkdir();
		if(!DataManager.MESSAGES_FOLDER.exists())
			DataManager.MESSAGES_FOLDER.mkdir();
	}
}
