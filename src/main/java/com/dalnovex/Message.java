/*
 * Holds the string values read from one sso element. Setters trim their input, and getters return
 * "" for any field never set. Equality, hashing and ordering look only at usuario, so two messages
 * with the same user but different other fields count as equal.
 */
package com.dalnovex;

public class Message implements Comparable<Message> {
	private String version = null;
	private String usuario = null;
	private String error = null;
	private String matricula = null;
	private String credito = null;
	private String numero = null;
	private String wallet = null; 
	

	public String getVersion() {
		if (version != null)
			return version;
		else
			return "";
	}

	public void setVersion(String value) {
		// trim throws NullPointerException on a null argument, and the same holds for every setter
		// here. DomFeedParser catches this per field.
		this.version = value.trim();
	}

	public String getUsuario() {
		if (usuario != null)
			return usuario;
		else
			return "";
	}

	public void setUsuario(String usuario) {
		this.usuario = usuario.trim();
	}

	public String getError() {
		if (error != null)
			return error;
		else
			return "";
	}

	public void setError(String error) {
		this.error = error.trim();
	}


	public String getMatricula() {
		if (matricula != null)
			return matricula;
		else
			return "";
	}

	public void setMatricula(String value) {
		this.matricula = value.trim();
	}
	
	public void setNumero(String value) {
		this.numero = value.trim();
	}

	public String getNumero() {
		if (numero != null)
			return numero;
		else
			return "";
	}

	public String getCredito() {
		if (credito != null)
			return credito;
		else
			return "";
	}

	public void setCredito(String value) {
		this.credito = value.trim();
	}
	
	public String getWallet() {
		if (wallet != null)
			return wallet;
		else
			return "";
	}
	public void setWallet(String value) {
		this.wallet = value.trim();
	}

	/**
	 * Copies fields one by one. Strings are immutable, so changing the copy through its setters
	 * leaves this object untouched.
	 */
	public Message copy() {
		Message copy = new Message();
		copy.version = version;
		copy.usuario = usuario;
		copy.error = error;
		copy.matricula = matricula;
		copy.credito = credito;
		copy.numero = numero;
		copy.wallet = wallet;
		return copy;
	}

	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder();

		// Reads the field directly, so an unset user prints as "Usuario: null" rather than an
		// empty string.
		sb.append("Usuario: ").append(usuario).append("\n");

		return sb.toString();
	}

	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		// Hashes only usuario, which matches equals.
		result = prime * result + ((usuario == null) ? 0 : usuario.hashCode());
		return result;
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		if (getClass() != obj.getClass())
			return false;
		Message other = (Message) obj;
		if (usuario == null) {
			if (other.usuario != null)
				return false;
		} else if (!usuario.equals(other.usuario))
			return false;
		return true;
	}

	public int compareTo(Message other) {
		if (other == null)
			return 1;

		// The comparison is reversed, which gives descending order. For example, with this "a" and
		// other "b", "b".compareTo("a") is positive, so "a" sorts after "b". A null usuario on
		// either side throws NullPointerException.
		return other.usuario.compareTo(this.usuario);
	}

}
